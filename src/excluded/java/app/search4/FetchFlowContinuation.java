/*
 * Continuation object for TourSearchViewModel.loadDestinationItems. It stores the resumed value
 * and re-enters that method with itself, so the method can continue after a suspension.
 */
package app.search4;

import app.travel.model.TourCriteria2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFlowContinuation extends ContinuationImpl {
    /**
     * Holds a TourCriteria2 that loadDestinationItems keeps across a suspension.
     */
    public TourCriteria2 item;
    public int label;
    public Object result;
    public final TourSearchViewModel this$0;

    public FetchFlowContinuation(TourSearchViewModel tourSearchViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tourSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDestinationItems(this);
    }
}
