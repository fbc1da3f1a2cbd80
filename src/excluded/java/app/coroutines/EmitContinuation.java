/*
 * Continuation for ResponseParser.emit. invokeSuspend stores the resume value in result, sets the
 * sign bit of label, and calls emit again with itself as the continuation and null as the value.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final ResponseParser emitter;
    public ResponseParser flowState;
    public int label;
    public Object result;
    public Object value;

    public EmitContinuation(ResponseParser flowEmitter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
