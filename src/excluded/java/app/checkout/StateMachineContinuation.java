package app.checkout;

/**
 * Continuation of {@link DragUtils#dragStep}.
 */
public final class StateMachineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Q0.E_2 sourceState;

    public Q0.k_2 targetState;

    public Object result;

    /** Suspension label; its sign bit is set on every resume. */
    public int label;

    public StateMachineContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // A set sign bit tells dragStep this is a resume of this continuation, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        // The null arguments rely on dragStep restoring its state from this continuation.
        return DragUtils.dragStep(null, null, this);
    }
}
