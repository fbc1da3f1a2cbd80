package ui.carousel;

import androidx.compose.runtime.d_2;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import app.di.CheckedChangeListener;
import app.ui.content.DispatchFunction;

import B.e_2;
import B.f_2;
import B.r0_2;

import F.t0_2;

import kotlin.Unit;

import app.tasks2.M0_2;
import app.tasks2.b0_2;

import pc.CoroutineSingletons;

import qc.SuspendLambda;

/**
 * Observable state for a carousel slider. Each value sits in a snapshot state and is read through
 * typed getters.
 */
public final class SliderState {
    public final e_2 animatable;
    public final r0_2 decaySpec;
    public final SuspendPointerInputElement pointerElement;
    public final b0_2 indexState = d_2.j(0);
    public final b0_2 countState = d_2.j(0);
    public final b0_2 velocityState = d_2.j(Float.valueOf(0.0f));
    public final b0_2 accelState = d_2.j(Float.valueOf(0.0f));
    public final b0_2 offsetState = d_2.j(Float.valueOf(0.0f));
    public final b0_2 stepState = d_2.j(0);
    public final b0_2 orientationState = d_2.j(t0_2.Horizontal);
    public final b0_2 nullableState = d_2.j(null);
    public final b0_2 anchorsState = d_2.j(new DispatchFunction(15));

    public SliderState() {
        this.animatable = f_2.a(0.0F);
        this.decaySpec = new r0_2(4, null);
        // countState has not been written yet, so the pointer element is always keyed with 0.
        int count = getCount();
        CheckedChangeListener checkedChangeListener = new CheckedChangeListener(9, this);
        this.pointerElement = new SuspendPointerInputElement(Integer.valueOf(count), null, checkedChangeListener, 6);
    }

    /**
     * The getters cast to Number, so putting a non-Number into these states throws
     * ClassCastException.
     */
    public final int getStep() {
        return ((Number) ((M0_2) this.stepState).getValue()).intValue();
    }

    public final int getCount() {
        return ((Number) ((M0_2) this.countState).getValue()).intValue();
    }

    public final float getOffset() {
        return ((Number) ((M0_2) this.offsetState).getValue()).floatValue();
    }

    public final Object animateToItem(int index, SuspendLambda suspendLambda) {
        // The target is (offset + step) * index; for example, offset 10, step 2 and index 3 give
        // 36.
        Object result = e_2.c(this.animatable, new Float((getOffset() + getStep()) * index), null, null, suspendLambda, 14);
        // Returns the suspension marker if the animation suspends, otherwise Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }
}
