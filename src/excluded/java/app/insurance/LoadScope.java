/*
 * Continuation that resumes a suspended runWithLoader call. When resumed, it stores the resume
 * value, flags the state label and calls runWithLoader again, passing itself as the continuation
 * and null for the other arguments.
 */
package app.insurance;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.travel.model.TravelRequest;
import app.request.ApiResponse;

public final class LoadScope extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Function1 action;
    public Function2 error;
    public Function2 finallyBlock;
    public TravelRequest request;
    public ApiResponse response;
    public Object result;
    public int resultState;
    public final UpsellViewModel viewModel;

    public LoadScope(UpsellViewModel upsellViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = upsellViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Integer.MIN_VALUE is 0x80000000, so the OR below sets only the top bit; for example,
        // label 2 becomes 0x80000002.
        this.result = obj;
        // mark the state machine as resumed before re-entering it
        this.resultState |= Integer.MIN_VALUE;
        return this.viewModel.runWithLoader(null, null, null, null, null, this);
    }
}
