/*
 * Resumes MiscHelper.requestWithClientId. It saves the incoming value in result, ORs
 * Integer.MIN_VALUE into label, and calls requestWithClientId again with two null arguments and
 * this continuation.
 */
package app.coroutines2;

import app.tour.search.MiscHelper;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationE extends ContinuationImpl {
    public int label;
    public final MiscHelper invoker;
    public Object result;

    public ResultContinuationE(MiscHelper miscHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.invoker = miscHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object requestWithClientId = this.invoker.requestWithClientId(null, null, this);
        // Only the COROUTINE_SUSPENDED marker is returned bare, and any other result comes back
        // wrapped in kotlin.Result.
        return requestWithClientId == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? requestWithClientId : new Result<>(requestWithClientId);
    }
}
