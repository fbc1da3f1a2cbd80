/*
 * Resume frame for ResponseParser.processMessage. When resumed, it stores the result, sets the
 * sign bit of stateFlags and calls processMessage again with null and itself.
 */
package app.push2;

import app.http2.ResponseParser;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithResult extends ContinuationImpl {
    public ResponseParser continuation;
    public Object result;
    public int stateFlags;
    public final ResponseParser owner;

    public ContinuationWithResult(ResponseParser owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit tells processMessage that it is being re-entered with this frame rather than
        // called fresh.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.processMessage(null, this);
    }
}
