package ui.carousel;

import Nc.E_2;

import kc.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tasks2.M0_2;
import app.tasks2.b0_2;

import coroutine2.Continuation;

import pc.CoroutineSingletons;

import qc.SuspendLambda;

/**
 * Coroutine body that stores a fixed value into the slider's count state; it never suspends.
 */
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
        return ((SetValueSuspendLambda) create((E_2) receiver, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, before any state is written.
        ResultKt.throwOnFailure(result);
        b0_2 countState = this.state.countState;
        // The value is boxed to Integer to match the Integer that countState starts with.
        Integer value = this.value;
        ((M0_2) countState).setValue(value);
        return Unit.a;
    }
}
