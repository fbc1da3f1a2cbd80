/*
 * Resumes MiscHelper.fetchSnapshot. It saves the incoming value in result, sets label's sign bit,
 * and calls fetchSnapshot again with this continuation.
 */
package app.coroutines2;

import app.push3.PushToken;

import app.tour.search.MiscHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringResultContinuation extends ContinuationImpl {
    public int label;
    public final MiscHelper invoker;
    public Object result;

    public StringResultContinuation(MiscHelper miscHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.invoker = miscHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchSnapshot = this.invoker.fetchSnapshot(this);
        // A result that did not suspend is cast to String and wrapped in a PushToken. Any other
        // type throws ClassCastException, while null passes the cast.
        return fetchSnapshot == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? fetchSnapshot : new PushToken((String) fetchSnapshot);
    }
}
