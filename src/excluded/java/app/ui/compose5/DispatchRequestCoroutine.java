package app.ui.compose5;

import app.search5.PriceRangeViewModel2;
import app.search5.PreviousPriceRangeState;

import app.travel.model.PriceRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sends one PreviousPriceRangeState carrying request to the view model per run. Nothing suspends,
 * so invokeSuspend always returns Unit after a single onEvent call.
 */
public final class DispatchRequestCoroutine extends qc.i_2 implements Function2 {
    public final PriceRangeViewModel2 sink;
    public final PriceRange request;

    public DispatchRequestCoroutine(PriceRangeViewModel2 sink, PriceRange request, oc.a_2 continuation) {
        super(2, continuation);
        this.sink = sink;
        this.request = request;
    }

    @Override
    public final oc.a_2 create(Object value, oc.a_2 continuation) {
        PriceRange request = this.request;
        return new DispatchRequestCoroutine(sink, request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((DispatchRequestCoroutine) create((Nc.E_2) p1, (oc.a_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(result);
        this.sink.onEvent(new PreviousPriceRangeState(this.request));
        return Unit.INSTANCE;
    }
}
