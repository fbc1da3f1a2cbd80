/*
 * Suspension state for CoroutineFlow.collect, keeping its owner, collector and resumed result
 * across a suspension.
 */
package app.coroutine2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public CoroutineFlow owner;
    public FlowCollector flow;
    public Object result;
    public int state;
    public final CoroutineFlow outer;

    public ResultContinuation(CoroutineFlow coroutineFlow, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = coroutineFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then re-enters collect with a null first argument and this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
