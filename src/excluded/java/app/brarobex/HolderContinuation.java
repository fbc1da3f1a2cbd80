/*
 * Holds the suspended state of ReportUserProfileUseCase.reportUserProfile. On resume,
 * invokeSuspend stores the incoming value in result, flags label and calls reportUserProfile
 * again, passing this same object.
 */
package app.brarobex;

import app.request.ApiResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HolderContinuation extends ContinuationImpl {
    public final ReportUserProfileUseCase owner;
    public Object result;
    public int label;
    public ApiResponse response;

    public HolderContinuation(ReportUserProfileUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the lower bits of label, so the step count survives
        // alongside the resume flag.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportUserProfile(null, this);
    }
}
