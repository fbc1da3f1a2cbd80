/*
 * Continuation object for TourSearchViewModel.loadResorts. It keeps the resumed value in result
 * and calls loadResorts again with itself once label has the flag bit.
 */
package app.search4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TourSearchViewModel this$0;

    public ResetContinuation(TourSearchViewModel tourSearchViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tourSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return TourSearchViewModel.loadResorts(this.this$0, this);
    }
}
