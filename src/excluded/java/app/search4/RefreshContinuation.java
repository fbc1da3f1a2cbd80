/*
 * Continuation object for SearchViewModel.handlePermissionResult. invokeSuspend saves the resumed
 * value, sets the flag bit on label, and re-enters the method with this object.
 */
package app.search4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SearchViewModel this$0;

    public RefreshContinuation(SearchViewModel searchViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel.handlePermissionResult(this.this$0, this);
    }
}
