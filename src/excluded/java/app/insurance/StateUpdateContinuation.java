/*
 * Holds the paused state of UpsellViewModel.executeAndCollect. Fields L$0 to L$4 keep two
 * Function2 values, a PendingStage, an ApiResponse and a Function1 across suspension. When
 * resumed, it stores the result, sets the label's sign bit and calls executeAndCollect again with
 * itself.
 */
package app.insurance;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.request.ApiResponse;
import sj.PendingStage;

public final class StateUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Function2 L$0;
    public Function2 L$1;
    public PendingStage L$2;
    public ApiResponse L$3;
    public Function1 L$4;
    public Object result;
    public int label;
    public final UpsellViewModel this$0;

    public StateUpdateContinuation(UpsellViewModel upsellViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = upsellViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.executeAndCollect(null, null, null, null, null, this);
    }
}
