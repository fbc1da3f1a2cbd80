/*
 * Holds the paused state of ResolveDestinationUseCase.resolveDestination. When resumed, it stores
 * the result, sets the label's sign bit and calls that method again with itself.
 */
package app.destinations;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ResolveDestinationUseCase this$0;

    public LoadContinuation(ResolveDestinationUseCase resolveDestinationUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resolveDestinationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveDestination(null, this);
    }
}
