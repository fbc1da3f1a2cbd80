package app.destinations;

/**
 * Keeps resolveDestination's progress across suspension. label records the resume point and result
 * the resumed value.
 */
public final class LoadContinuation extends qc.c_2 {
    public Object result;
    public int label;
    public final ResolveDestinationUseCase this$0;

    public LoadContinuation(ResolveDestinationUseCase resolveDestinationUseCase, qc.c_2 continuation) {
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
