package app.checkout;

/**
 * Continuation of {@link DelayedAction#reset}.
 */
public final class ResetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final DelayedAction owner;

    public HttpUtils state;

    public Object result;

    /** Suspension label; its sign bit is set on every resume. */
    public int label;

    public ResetContinuation(DelayedAction owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit so reset treats this as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        // The null argument relies on reset reading state back from this continuation.
        return DelayedAction.reset(owner, null, this);
    }
}
