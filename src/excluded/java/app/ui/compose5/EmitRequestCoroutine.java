package app.ui.compose5;

import app.search5.MealsViewModel2;
import app.search5.PreviousTouristGroupChange;

import app.travel.model.TouristGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sends one PreviousTouristGroupChange carrying request to the MealsViewModel2 per run. The body
 * never suspends, so it finishes on its first resume.
 */
public final class EmitRequestCoroutine extends qc.i_2 implements Function2 {
    public final MealsViewModel2 sink;
    public final TouristGroup request;

    public EmitRequestCoroutine(MealsViewModel2 sink, TouristGroup request, oc.a_2 continuation) {
        super(2, continuation);
        this.sink = sink;
        this.request = request;
    }

    @Override
    public final oc.a_2 create(Object value, oc.a_2 continuation) {
        return new EmitRequestCoroutine(this.sink, this.request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((EmitRequestCoroutine) create((Nc.E_2) p1, (oc.a_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(result);
        this.sink.onEvent(new PreviousTouristGroupChange(this.request));
        return Unit.INSTANCE;
    }
}
