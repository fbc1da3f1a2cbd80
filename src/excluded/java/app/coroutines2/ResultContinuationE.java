package app.coroutines2;

import app.tour.search.MiscHelper;

import kc.n;

import qc.c_2;

public final class ResultContinuationE extends c_2 {
    public int label;
    public final MiscHelper invoker;
    public Object result;

    public ResultContinuationE(MiscHelper miscHelper, c_2 continuationImpl) {
        super(continuationImpl);
        this.invoker = miscHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object requestWithClientId = this.invoker.requestWithClientId(null, null, this);
        // On resume both leading arguments are null. A COROUTINE_SUSPENDED result passes through,
        // and anything else is wrapped in n.
        return requestWithClientId == pc.a_2.COROUTINE_SUSPENDED ? requestWithClientId : new n<>(requestWithClientId);
    }
}
