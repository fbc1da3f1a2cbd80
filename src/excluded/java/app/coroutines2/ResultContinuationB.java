/*
 * Resumes MiscHelper.requestByName. It stores the incoming value in result, sets label's sign bit,
 * then calls requestByName again with null and this continuation.
 */
package app.coroutines2;

import app.tour.search.MiscHelper;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationB extends ContinuationImpl {
    public int label;
    public final MiscHelper invoker;
    public Object result;

    public ResultContinuationB(MiscHelper miscHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.invoker = miscHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object requestByName = this.invoker.requestByName(null, this);
        // COROUTINE_SUSPENDED passes through unchanged, and any other value is wrapped in a
        // kotlin.Result.
        return requestByName == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? requestByName : new Result<>(requestByName);
    }
}
