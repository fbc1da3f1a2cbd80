/*
 * Holds a slider's observable state as Compose snapshot values, plus an animatable and a
 * pointer-input element built once in the constructor. Getters unbox count, step and offset from
 * their MutableState, and SetValueSuspendLambda writes countState. animateToItem derives an
 * animation target from offset, step and an item index, then hands it to the animatable.
 */
package ui.carousel;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import app.di.CheckedChangeListener;
import app.ui.content.DispatchFunction;

import B.e_2;
import B.f_2;
import B.r0_2;

import F.t0_2;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SliderState {
    public final e_2 animatable;
    public final r0_2 decaySpec;
    public final SuspendPointerInputElement pointerElement;
    /**
     * Each state starts at zero, null, Horizontal or a DispatchFunction(15). The getters cast
     * values to Number, so storing a non-number in a numeric state makes them throw.
     */
    public final MutableState indexState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(0);
    public final MutableState countState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(0);
    public final MutableState velocityState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(Float.valueOf(0.0f));
    public final MutableState accelState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(Float.valueOf(0.0f));
    public final MutableState offsetState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(Float.valueOf(0.0f));
    public final MutableState stepState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(0);
    public final MutableState orientationState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(t0_2.Horizontal);
    public final MutableState nullableState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(null);
    public final MutableState anchorsState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(new DispatchFunction(15));

    public SliderState() {
        this.animatable = f_2.a(0.0F);
        this.decaySpec = new r0_2(4, null);
        // Field initializers run before this body, so countState already exists and this reads 0.
        // The final pointer element is keyed by that value and is not rebuilt when the count later
        // changes.
        int count = getCount();
        CheckedChangeListener checkedChangeListener = new CheckedChangeListener(9, this);
        this.pointerElement = new SuspendPointerInputElement(Integer.valueOf(count), null, checkedChangeListener, 6);
    }

    public final int getStep() {
        return ((Number) ((MutableState) this.stepState).getValue()).intValue();
    }

    public final int getCount() {
        return ((Number) ((MutableState) this.countState).getValue()).intValue();
    }

    public final float getOffset() {
        return ((Number) ((MutableState) this.offsetState).getValue()).floatValue();
    }

    public final Object animateToItem(int index, SuspendLambda suspendLambda) {
        // The target is (offset + step) * index in float. For example, offset 8.0, step 100 and
        // index 3 give 324.0, and index 0 always gives 0.
        Object result = e_2.c(this.animatable, new Float((getOffset() + getStep()) * index), null, null, suspendLambda, 14);
        // Returns COROUTINE_SUSPENDED when the animation suspended, so the caller suspends too;
        // otherwise returns Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
