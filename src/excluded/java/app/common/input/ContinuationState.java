/*
 * Resumption frame for EventRecord.invoke: invokeSuspend stores the resumed value in result, sets
 * the sign bit of state, and re-enters invoke with itself as continuation and null as the first
 * argument.
 */
package app.common.input;

// Continuation state for EventRecord.invoke
public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public D0.c_2 cachedNode;
    public Object[] arguments;
    public int count;
    public int index;
    public Object result;
    public int state;
    public final EventRecord owner;

    public ContinuationState(EventRecord eventRecord, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = eventRecord;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
