/*
 * Suspend lambda run for each FlightUpsellResponse. It pushes the current transfer upsell through
 * updateState, then sends a ScrollEvent built from the response. create makes a fresh copy that
 * holds the response in L$0. invoke runs that copy's body at once, and the body reads the response
 * back from L$0.
 */
package app.insurance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import payment.result.FlightUpsellResponse;

public final class EventCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object L$0;
    public final UpsellViewModel this$0;

    public EventCollector(UpsellViewModel upsellViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = upsellViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        EventCollector eventCollector = new EventCollector(this.this$0, continuation);
        eventCollector.L$0 = obj;
        return eventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((EventCollector) create((FlightUpsellResponse) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // L$0 must already hold the response, which create stores before invokeSuspend runs.
        FlightUpsellResponse flightUpsellResponse = (FlightUpsellResponse) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UpsellViewModel upsellViewModel = this.this$0;
        upsellViewModel.updateState(((UpsellsState) upsellViewModel.mutableState.getValue()).transferUpsell);
        // Sent after the state update, carrying the response's totalAmount and firstPaymentPrice
        // in that order.
        upsellViewModel.sendEvent(new ScrollEvent(flightUpsellResponse.totalAmount, flightUpsellResponse.firstPaymentPrice));
        return Unit.INSTANCE;
    }
}
