package app.destinations;

import bd.Date2;

/**
 * Keeps isCountryDisabled's progress across suspension. L$0 holds its Date2 value between
 * resumptions.
 */
public final class RetryContinuation extends qc.c_2 {
    public Date2 L$0;
    public Object result;
    public int label;
    public final DisabledCountryChecker this$0;

    public RetryContinuation(DisabledCountryChecker disabledCountryChecker, qc.c_2 continuation) {
        super(continuation);
        this.this$0 = disabledCountryChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isCountryDisabled(0, null, this);
    }
}
