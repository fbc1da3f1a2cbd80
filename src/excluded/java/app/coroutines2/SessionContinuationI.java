package app.coroutines2;

import app.session.Response2;

import app.util4.SlotHolder;

import kc.n;

import qc.c_2;

public final class SessionContinuationI extends c_2 {
    public Object result;
    public int label;
    public SlotHolder repository;
    public final SlotHolder service;
    public Response2 session;

    public SessionContinuationI(SlotHolder slotHolder, c_2 continuationImpl) {
        super(continuationImpl);
        this.service = slotHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object registerToken = this.service.registerToken(null, null, this);
        // Calls registerToken again with both leading arguments null; COROUTINE_SUSPENDED passes
        // through, and anything else is wrapped in n.
        return registerToken == pc.a_2.COROUTINE_SUSPENDED ? registerToken : new n<>(registerToken);
    }
}
