/*
 * Keeps the suspended state of DelayedAction.settle: the owner plus target, animation and result
 * slots. On each resume it marks the label and calls settle again with a null target.
 */
package app.checkout;

/**
 * Continuation of {@link DelayedAction#settle}.
 */
public final class SettleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final DelayedAction owner;

    public CheckedChangeListener target;

    public H.b_2 animation;

    public Object result;

    /** Suspension label; its sign bit is set on every resume. */
    public int label;

    public SettleContinuation(DelayedAction owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return DelayedAction.settle(owner, null, this);
    }
}
