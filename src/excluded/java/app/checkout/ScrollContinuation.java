/*
 * Holds the suspended state of ScrollHost.performFling: the host, the last resumed result, and
 * slots for velocity, job and onFling. Each resume re-enters performFling.
 */
package app.checkout;

import kotlin.jvm.functions.Function0;

/**
 * Continuation of {@link ScrollHost#performFling}.
 */
public final class ScrollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ScrollHost scrollHost;

    public Object result;

    /** Suspension label; its sign bit is set on every resume. */
    public int label;

    public float velocity;

    public kotlin.Function job;

    public Function0 onFling;

    public ScrollContinuation(ScrollHost scrollHost, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.scrollHost = scrollHost;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Passes null for both arguments together with this continuation, so the call can resume
        // from the stored label and fields.
        return scrollHost.performFling(null, null, this);
    }
}
