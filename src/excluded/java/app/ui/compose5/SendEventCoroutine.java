package app.ui.compose5;

import app.search5.MealsViewModel;
import app.search5.PreviousMealsState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sends one PreviousMealsState2 wrapping event to the view model. It has no
 * suspension point, so each run completes in one step.
 */
public final class SendEventCoroutine extends qc.i_2 implements Function2 {
    public final MealsViewModel sink;
    public final Kc.b_2 event;

    public SendEventCoroutine(MealsViewModel sink, Kc.b_2 event, oc.a_2 continuation) {
        super(2, continuation);
        this.sink = sink;
        this.event = event;
    }

    @Override
    public final oc.a_2 create(Object value, oc.a_2 continuation) {
        return new SendEventCoroutine(this.sink, this.event, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((SendEventCoroutine) create((Nc.E_2) p1, (oc.a_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kc.p_2.b(result);
        this.sink.onEvent(new PreviousMealsState2(this.event));
        return Unit.INSTANCE;
    }
}
