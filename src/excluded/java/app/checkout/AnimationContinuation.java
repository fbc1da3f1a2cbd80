package app.checkout;

import kotlin.jvm.functions.Function1;

/**
 * Continuation of {@link BookingFormFragment#animate}.
 */
public final class AnimationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Function1 callback;

    public Q0.E_2 sourceState;

    public Object result;

    /** Suspension label; its sign bit is set on every resume. */
    public int label;

    public AnimationContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the call as a resume so animate reuses this frame instead of creating one.
        this.label |= Integer.MIN_VALUE;
        // The zero and null arguments rely on animate reading its saved state from this
        // continuation.
        return BookingFormFragment.animate(null, 0L, null, this);
    }
}
