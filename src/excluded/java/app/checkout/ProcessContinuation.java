package app.checkout;

/**
 * Continuation of {@link DelayedAction#process}.
 */
public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final DelayedAction owner;

    public Object result;

    /** Suspension label; its sign bit is set on every resume. */
    public int label;

    public ProcessContinuation(DelayedAction owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit so process treats this as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Only the owner is passed; process reads the rest of its state from this continuation.
        return DelayedAction.process(owner, this);
    }
}
