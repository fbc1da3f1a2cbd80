/*
 * Layout node that records the coordinator passed to t in snapshot state, which
 * ContextMenuPositionProvider reads to place its menu. The state starts null. The constructor also
 * hands B0 a node built around this one.
 */
package app.layout.node;

import D.t_2;

import Q0.A_2;

import W0.k0_2;
import W0.l_2;
import W0.n;
import W0.q_2;

import e0.S_2;

import androidx.compose.runtime.MutableState;
import l0.T_2;

public final class StateHoldingNode extends n implements l_2, q_2 {
    public S_2 focusState;
    public final MutableState anchorState;

    public StateHoldingNode(S_2 focusState) {
        this.focusState = focusState;
        // Starting at null lets readers tell that no coordinates have arrived yet.
        this.anchorState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, T_2.c);
        B0(A_2.a(new t_2(7, this)));
    }

    // Keeps the latest coordinates so the context menu can be positioned against them.
    @Override
    public final void t(k0_2 coordinator) {
        ((MutableState) this.anchorState).setValue(coordinator);
    }
}
