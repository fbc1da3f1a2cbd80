/*
 * Holds the paused state of DisabledCountryChecker.isCountryDisabled. L$0 keeps a LocalDate across
 * the suspension. When resumed, it stores the result, flags the label and calls that method again
 * with itself.
 */
package app.destinations;

import kotlinx.datetime.LocalDate;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LocalDate L$0;
    public Object result;
    public int label;
    public final DisabledCountryChecker this$0;

    public RetryContinuation(DisabledCountryChecker disabledCountryChecker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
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
