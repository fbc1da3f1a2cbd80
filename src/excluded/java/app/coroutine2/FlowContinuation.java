/*
 * Suspension state for CoroutineFlow.emit: its fields keep emit's values across a suspension, and
 * resuming re-enters emit with this object.
 */
package app.coroutine2;

import kotlin.coroutines.CoroutineContext;

import app.collector.Collector;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public CoroutineFlow owner;
    public CoroutineContext context;
    public FlowCollector flow;
    public Collector collector;
    public Object result;
    public int state;
    public final CoroutineFlow outer;

    public FlowContinuation(CoroutineFlow coroutineFlow, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = coroutineFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is set before emit is re-entered with nulls for its other
        // arguments; the resumed value is kept in result.
        this.state |= Integer.MIN_VALUE;
        return this.outer.emit(null, null, null, null, this);
    }
}
