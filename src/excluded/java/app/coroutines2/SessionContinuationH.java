package app.coroutines2;

import app.session.Response2;

import app.util4.SlotHolder;

import kc.n;

import qc.c_2;

public final class SessionContinuationH extends c_2 {
    public Object input;
    public int label;
    public final SlotHolder owner;
    public Response2 session;

    public SessionContinuationH(SlotHolder slotHolder, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = slotHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the sign bit of label and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object invalidateToken = this.owner.invalidateToken(null, this);
        // Calls invalidateToken again with null first; COROUTINE_SUSPENDED passes through, and
        // anything else is wrapped in n.
        return invalidateToken == pc.a_2.COROUTINE_SUSPENDED ? invalidateToken : new n<>(invalidateToken);
    }
}
