/*
 * Suspend lambda that sends a TypeCriteriaEvent from a TourSearchViewModel. The event carries the
 * toursCriteria currently held in its SearchParamsState together with that criteria's search type.
 * Nothing in the body suspends, so invoke sends the event within the same call.
 */
package app.search4;

import kotlinx.coroutines.CoroutineScope;
import app.core2.StateViewModel;
import app.travel.model.SearchType;
import app.travel.model.TourCriteria2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PublishStateLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TourSearchViewModel this$0;

    public PublishStateLambda(TourSearchViewModel tourSearchViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tourSearchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Only the view model is carried over to the new instance; the scope argument plays no
        // part.
        return new PublishStateLambda(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PublishStateLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StateViewModel stateViewModel = this.this$0;
        // The state is read at the moment the lambda runs, not when it was created, so the event
        // reflects the latest criteria.
        SearchType searchType = ((SearchParamsState) stateViewModel.mutableState.getValue()).toursCriteria.searchType;
        TourCriteria2 criteria = ((SearchParamsState) stateViewModel.mutableState.getValue()).toursCriteria;
        // The event goes out through sendEvent; the state itself is left unchanged.
        stateViewModel.sendEvent(new TypeCriteriaEvent(searchType, criteria));
        return Unit.INSTANCE;
    }
}
