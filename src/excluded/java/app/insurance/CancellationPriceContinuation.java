/*
 * Holds the paused state of UpsellViewModel.fetchCancellationPrice. When resumed, it records the
 * result, sets the label's sign bit and passes itself back into that static method.
 */
package app.insurance;

public final class CancellationPriceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final UpsellViewModel this$0;

    public CancellationPriceContinuation(UpsellViewModel upsellViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = upsellViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UpsellViewModel.fetchCancellationPrice(this.this$0, this);
    }
}
