/*
 * Runs as a one-shot coroutine body that sends a PreviousPriceRangeState wrapping the stored
 * PriceRange to PriceRangeViewModel2.onEvent. invoke builds a fresh copy through create and runs
 * invokeSuspend on it, which finishes without ever suspending.
 */
package app.ui.compose5;

import app.search5.PriceRangeViewModel2;
import app.search5.PreviousPriceRangeState;

import app.travel.model.PriceRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchRequestCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final PriceRangeViewModel2 sink;
    public final PriceRange request;

    public DispatchRequestCoroutine(PriceRangeViewModel2 sink, PriceRange request, kotlin.coroutines.Continuation continuation) {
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
        PriceRange request = this.request;
        return new DispatchRequestCoroutine(sink, request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((DispatchRequestCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so onEvent is not called in that
        // case.
        kotlin.ResultKt.throwOnFailure(result);
        this.sink.onEvent(new PreviousPriceRangeState(this.request));
        return Unit.INSTANCE;
    }
}
