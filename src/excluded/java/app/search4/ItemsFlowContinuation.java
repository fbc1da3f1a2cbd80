/*
 * Continuation object for SearchViewModel.loadPricesForTours. It stores the resumed value in
 * result and re-enters that method with itself, setting the flag bit on label.
 */
package app.search4;

import app.travel.model.TourCriteria2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class ItemsFlowContinuation extends ContinuationImpl {
    /**
     * iterator, item and index hold values that loadPricesForTours keeps across a suspension; they
     * are typed for stepping through TourCriteria2 entries.
     */
    public Iterator<TourCriteria2> iterator;
    public TourCriteria2 item;
    public int index;
    public int label;
    public Object result;
    public final SearchViewModel this$0;

    public ItemsFlowContinuation(SearchViewModel searchViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPricesForTours(this);
    }
}
