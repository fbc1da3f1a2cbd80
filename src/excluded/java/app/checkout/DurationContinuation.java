package app.checkout;

/**
 * Continuation of {@link DurationAnimator#animateDuration}.
 */
public final class DurationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    /** Suspension label; its sign bit is set on every resume. */
    public int label;

    public long offset;

    public final DurationAnimator owner;

    public DurationContinuation(DurationAnimator owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit so animateDuration resumes this continuation.
        this.label |= Integer.MIN_VALUE;
        // The zero arguments rely on animateDuration reading offset and its other state from this
        // continuation.
        return owner.animateDuration(0L, 0L, this);
    }
}
