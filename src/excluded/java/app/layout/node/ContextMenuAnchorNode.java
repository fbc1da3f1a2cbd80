/*
 * Layout node that acts as a context-menu anchor. r0 publishes this node through anchorHolder and
 * t0 sets it back to null, so the holder refers to the node only between those calls. T asks
 * positionProvider for bounds and keeps them in cachedOffset, O reduces those bounds to a long
 * through d(), and M reads a derived state built over this node.
 */
package app.layout.node;

import B.M_2;

import kotlinx.coroutines.Job;

import T.y_2;

import W0.l_2;
import W0.n;

import app.booking.MultiTypeWrapper;

import e0.T_2;
import e0.U_2;

import androidx.compose.runtime.State;

public final class ContextMenuAnchorNode extends n implements l_2, a0.e_2 {
    public Job job;
    public MultiTypeWrapper anchorHolder;
    public T_2 layoutState;
    public U_2 gestureState;
    public y_2 positionProvider;
    public final State anchorPosition;
    public D0.c_2 cachedOffset;

    public ContextMenuAnchorNode(MultiTypeWrapper anchorHolder, T_2 layoutState, U_2 gestureState, y_2 positionProvider) {
        this.anchorHolder = anchorHolder;
        this.layoutState = layoutState;
        this.gestureState = gestureState;
        this.positionProvider = positionProvider;
        // derivedStateOf recomputes only when snapshot state read inside it changes, so repeated M
        // calls reuse the last value.
        this.anchorPosition = androidx.compose.runtime.SnapshotStateKt.derivedStateOf(new M_2(28, this));
        // T returns this starting value until its guard first passes and a computed result
        // replaces it.
        this.cachedOffset = D0.c_2.e;
    }

    @Override
    public final W.c_2 M() {
        return (W.c_2) this.anchorPosition.getValue();
    }

    @Override
    public final long O(U0.y_2 coordinates) {
        return T(coordinates).d();
    }

    // While detached, the last computed bounds are returned unchanged.
    @Override
    public final D0.c_2 T(U0.y_2 coordinates) {
        if (!n_2) {
            return this.cachedOffset;
        }
        // The cache is overwritten on each guarded call, so a later unguarded call returns the
        // most recent result.
        return this.cachedOffset = (D0.c_2) this.positionProvider.invoke(coordinates);
    }

    @Override
    public final void r0() {
        this.anchorHolder.value = this;
    }

    @Override
    public final void t0() {
        this.anchorHolder.value = null;
    }
}
