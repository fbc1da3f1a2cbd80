package app.insurance;

/**
 * Keeps fetchMedicalPrice's progress across suspension. label records the resume point and result
 * the resumed value.
 */
public final class MedicalPriceContinuation extends qc.c_2 {
    public Object result;
    public int label;
    public final UpsellViewModel this$0;

    public MedicalPriceContinuation(UpsellViewModel upsellViewModel, qc.c_2 continuation) {
        super(continuation);
        this.this$0 = upsellViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UpsellViewModel.fetchMedicalPrice(this.this$0, this);
    }
}
