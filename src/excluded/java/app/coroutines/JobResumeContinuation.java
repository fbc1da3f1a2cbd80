package app.coroutines;

import qc.c_2;

public final class JobResumeContinuation extends c_2 {
    public final PaymentProcessor owner;
    public int label;
    public Object result;

    public JobResumeContinuation(PaymentProcessor processor, c_2 continuation) {
        super(continuation);
        owner = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this as a resumption, so process reads its state from this
        // continuation.
        label |= Integer.MIN_VALUE;
        return owner.process(null, null, null, this);
    }
}
