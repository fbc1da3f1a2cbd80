/*
 * Continuation frame for AuthFeatureImpl.apply. When resumed, it stores the incoming value, sets
 * the high bit of label and re-enters apply with seven null arguments and itself, returning
 * apply's result unwrapped.
 */
package selection.state;

import http.RequestTarget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyContinuation extends ContinuationImpl {
    public RequestTarget target;
    public Object result;
    public int label;

    public ApplyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return AuthFeatureImpl.apply(null, null, null, null, null, null, null, this);
    }
}
