/*
 * Coroutine body that writes a fixed integer into a SliderState's countState. create builds a
 * fresh copy bound to the given continuation. invoke runs that copy's invokeSuspend with Unit, and
 * invokeSuspend completes in one step without suspending. The receiver scope is cast but not
 * otherwise used.
 */
package ui.carousel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetValueSuspendLambda extends SuspendLambda implements Function2 {
    public final SliderState state;
    public final int value;

    public SetValueSuspendLambda(SliderState sliderState, int value, Continuation continuation) {
        super(2, continuation);
        this.state = sliderState;
        this.value = value;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        return new SetValueSuspendLambda(this.state, this.value, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SetValueSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is written.
        ResultKt.throwOnFailure(result);
        MutableState countState = this.state.countState;
        Integer value = this.value;
        ((MutableState) countState).setValue(value);
        return Unit.INSTANCE;
    }
}
