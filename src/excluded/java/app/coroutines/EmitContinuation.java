package app.coroutines;

import qc.c_2;

public final class EmitContinuation extends c_2 {
    public final ResponseParser emitter;
    public ResponseParser flowState;
    public int label;
    public Object result;
    public Object value;

    public EmitContinuation(ResponseParser flowEmitter, oc.a_2 continuation) {
        super(continuation);
        emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks a resumption; emit then reads its saved state from this
        // continuation.
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
