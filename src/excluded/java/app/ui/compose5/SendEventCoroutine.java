/*
 * Runs as a one-shot coroutine body that sends a PreviousMealsState2 wrapping the stored immutable
 * list to MealsViewModel.onEvent. invoke builds a fresh copy through create and runs invokeSuspend
 * on it, which finishes without ever suspending.
 */
package app.ui.compose5;

import app.search5.MealsViewModel;
import app.search5.PreviousMealsState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendEventCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MealsViewModel sink;
    public final kotlinx.collections.immutable.ImmutableList event;

    public SendEventCoroutine(MealsViewModel sink, kotlinx.collections.immutable.ImmutableList event, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
        this.event = event;
    }

    /**
     * Ignores value and copies sink and event into a new instance bound to the given continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SendEventCoroutine(this.sink, this.event, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((SendEventCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so onEvent is not called in that
        // case.
        kotlin.ResultKt.throwOnFailure(result);
        this.sink.onEvent(new PreviousMealsState2(this.event));
        return Unit.INSTANCE;
    }
}
