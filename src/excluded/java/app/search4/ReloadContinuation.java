/*
 * Continuation object for TourSearchViewModel.fetchItemsForType. It stores the resumed value,
 * flags label, and re-enters the method with null as the first argument and this object.
 */
package app.search4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TourSearchViewModel this$0;

    public ReloadContinuation(TourSearchViewModel tourSearchViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tourSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchItemsForType(null, this);
    }
}
