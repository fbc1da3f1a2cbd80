/*
 * Places a context menu at the coordinates a StateHoldingNode last recorded, shifted by a fixed
 * offset. O reads those coordinates from the node's anchorState. T wraps O's result together with
 * 0L through a.a_2.h.
 */
package app.layout.node;

import U0.y_2;

import kotlin.KotlinNothingValueException;

import androidx.compose.runtime.MutableState;

public final class ContextMenuPositionProvider implements a0.e_2 {
    public final StateHoldingNode anchorNode;
    public final long offset;

    public ContextMenuPositionProvider(StateHoldingNode anchorNode, long offset) {
        this.anchorNode = anchorNode;
        this.offset = offset;
    }

    @Override
    public final W.c_2 M() {
        return com.bumptech.glide.d_2.o(this.anchorNode);
    }

    @Override
    public final long O(y_2 coordinates) {
        y_2 anchorCoordinates = (y_2) ((MutableState) this.anchorNode.anchorState).getValue();
        // Null means no coordinates have been recorded yet. The exception is thrown if the
        // reporting call returns, so no position is ever computed without an anchor.
        if (anchorCoordinates == null) {
            I.b_2.d("Tried to open context menu before the anchor was placed.");
            throw new KotlinNothingValueException();
        }
        return coordinates.n(anchorCoordinates, this.offset);
    }

    @Override
    public final D0.c_2 T(y_2 coordinates) {
        return a.a_2.h(O(coordinates), 0L);
    }
}
