/*
 * Continuation for PaymentProcessor.process. When resumed, it stores the value in result, sets
 * label's sign bit, and calls process on owner again with three null arguments and itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JobResumeContinuation extends ContinuationImpl {
    public final PaymentProcessor owner;
    public int label;
    public Object result;

    public JobResumeContinuation(PaymentProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        owner = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.process(null, null, null, this);
    }
}
