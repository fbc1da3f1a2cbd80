/*
 * Continuation object for SearchViewModel.refreshCriteriaForTypes. Unlike most continuations here,
 * it sets the resumption flag on state rather than label, and it re-enters the method with null as
 * the first argument.
 */
package app.search4;

import app.travel.model.SearchType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class ItemsContinuation extends ContinuationImpl {
    /**
     * iterator, item and index hold values that refreshCriteriaForTypes keeps across a suspension;
     * they are typed for walking a sequence of search types.
     */
    public Iterator<SearchType> iterator;
    public SearchType item;
    public int index;
    public int label;
    public Object result;
    public int state;
    public final SearchViewModel this$0;

    public ItemsContinuation(SearchViewModel searchViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.state |= Integer.MIN_VALUE;
        return this.this$0.refreshCriteriaForTypes(null, this);
    }
}
