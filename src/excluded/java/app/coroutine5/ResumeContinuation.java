/*
 * Holds the state of a suspended call on AuthFeature. When resumed, invokeSuspend stores the
 * result, sets the top bit of label while keeping its lower bits, and hands itself back to
 * AuthFeature.resumeWith.
 */
package app.coroutine5;

import coroutine.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object argument;
    public Object result;
    public final AuthFeature this$0;
    public int label;

    public ResumeContinuation(AuthFeature authFeature, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = authFeature;
    }

    @Override // coroutine.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeWith(this);
    }
}
