/*
 * Selects DestinationCountry entries using the showAll flag in a ToursViewModel's state, which is
 * cast to EmailChanged. invoke rebuilds the lambda through create with the same list and view
 * model, then runs invokeSuspend at once. The body does not suspend and returns the selection as a
 * persistent set.
 */
package app.search5;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AbstractUntypedDecoder;
import app.travel.model.DestinationCountry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FilterEnabledLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public final List<DestinationCountry> $items;
    public final ToursViewModel this$0;

    public FilterEnabledLambda(List<DestinationCountry> list, ToursViewModel toursViewModel, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.this$0 = toursViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FilterEnabledLambda(this.$items, this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<Object> continuation) {
        return ((FilterEnabledLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : this.$items) {
            DestinationCountry destinationCountry = (DestinationCountry) obj2;
            // With showAll set, every country passes and the visa flags are not read. Otherwise a
            // country passes only if both isVisaRequired and isVisaOnline are false, so one with
            // isVisaOnline true is dropped.
            if (((EmailChanged) this.this$0.state.getValue()).showAll || (!destinationCountry.isVisaRequired && !destinationCountry.isVisaOnline)) {
                arrayList.add(obj2);
            }
        }
        return AbstractUntypedDecoder.asPersistentSet(arrayList);
    }
}
