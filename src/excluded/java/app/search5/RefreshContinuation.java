/*
 * Holds the resumed result, resultLabel and the ResortsViewModel it was built for, on behalf of
 * ResortsViewModel.filterResorts. invokeSuspend saves the result, flags resultLabel and reenters
 * filterResorts with itself as the continuation.
 */
package app.search5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int resultLabel;
    public final ResortsViewModel this$0;

    public RefreshContinuation(ResortsViewModel resortsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resortsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed
        this.resultLabel |= Integer.MIN_VALUE;
        return ResortsViewModel.filterResorts(this.this$0, this);
    }
}
