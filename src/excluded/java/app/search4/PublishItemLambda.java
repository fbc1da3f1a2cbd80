/*
 * Suspend lambda that sends a PreviousSelectionEvent from a TourSearchViewModel. The event is
 * built from the captured criteria's search type, the captured PreviousDestinationsSelection and
 * an empty list. The body does not suspend, so invoke delivers the event within the same call.
 */
package app.search4;

import kotlinx.coroutines.CoroutineScope;
import app.search5.PreviousDestinationsSelection;
import app.travel.model.TourCriteria2;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PublishItemLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The selection passed through unchanged as the event's second value.
     */
    public final PreviousDestinationsSelection $action;
    /**
     * Only this criteria's searchType is read, when the event is built.
     */
    public final TourCriteria2 $item;
    public final TourSearchViewModel this$0;

    public PublishItemLambda(TourSearchViewModel tourSearchViewModel, TourCriteria2 tourCriteria2, PreviousDestinationsSelection previousDestinationsSelection, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tourSearchViewModel;
        this.$item = tourCriteria2;
        this.$action = previousDestinationsSelection;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored. The copy carries the same view model, criteria and
        // selection, bound to the new continuation.
        TourCriteria2 tourCriteria2 = this.$item;
        PreviousDestinationsSelection previousDestinationsSelection = this.$action;
        return new PublishItemLambda(this.this$0, tourCriteria2, previousDestinationsSelection, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PublishItemLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The third value is always the shared empty list, whatever the item holds.
        PreviousSelectionEvent previousSelectionEvent = new PreviousSelectionEvent(this.$item.searchType, this.$action, EmptyList.INSTANCE);
        TourSearchViewModel tourSearchViewModel = this.this$0;
        // sendEvent on the view model is the only effect of this lambda; it makes no state change.
        tourSearchViewModel.sendEvent(previousSelectionEvent);
        return Unit.INSTANCE;
    }
}
