/*
 * Resumes SlotHolder.registerToken. It stores the incoming value in result, sets label's sign bit,
 * and calls registerToken again on service with two nulls and this continuation.
 */
package app.coroutines2;

import app.session.Response2;

import app.util4.SlotHolder;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuationI extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * repository and session are mutable and start null, and nothing in this class writes them.
     */
    public SlotHolder repository;
    public final SlotHolder service;
    public Response2 session;

    public SessionContinuationI(SlotHolder slotHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = slotHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object registerToken = this.service.registerToken(null, null, this);
        // A suspended call hands back COROUTINE_SUSPENDED itself, and other values are wrapped in
        // kotlin.Result.
        return registerToken == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? registerToken : new Result<>(registerToken);
    }
}
