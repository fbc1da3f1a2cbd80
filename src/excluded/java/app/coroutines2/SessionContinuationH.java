/*
 * Resumes SlotHolder.invalidateToken. The incoming value goes to input, label gets its sign bit
 * set, and invalidateToken is entered again on owner with a null argument and this continuation.
 */
package app.coroutines2;

import app.session.Response2;

import app.util4.SlotHolder;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuationH extends ContinuationImpl {
    public Object input;
    public int label;
    public final SlotHolder owner;
    /**
     * Public and mutable, and never assigned in this class, so it stays null unless set from
     * outside.
     */
    public Response2 session;

    public SessionContinuationH(SlotHolder slotHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = slotHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        Object invalidateToken = this.owner.invalidateToken(null, this);
        return invalidateToken == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? invalidateToken : new Result<>(invalidateToken);
    }
}
