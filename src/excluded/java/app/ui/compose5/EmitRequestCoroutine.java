/*
 * Runs as a one-shot coroutine body that sends a PreviousTouristGroupChange wrapping the stored
 * TouristGroup to MealsViewModel2.onEvent. invoke builds a fresh copy through create and runs
 * invokeSuspend on it, which finishes without ever suspending.
 */
package app.ui.compose5;

import app.search5.MealsViewModel2;
import app.search5.PreviousTouristGroupChange;

import app.travel.model.TouristGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmitRequestCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MealsViewModel2 sink;
    public final TouristGroup request;

    public EmitRequestCoroutine(MealsViewModel2 sink, TouristGroup request, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
        this.request = request;
    }

    /**
     * Ignores value and copies sink and request into a new instance bound to the given
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new EmitRequestCoroutine(this.sink, this.request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((EmitRequestCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so onEvent is not called in that
        // case.
        kotlin.ResultKt.throwOnFailure(result);
        this.sink.onEvent(new PreviousTouristGroupChange(this.request));
        return Unit.INSTANCE;
    }
}
