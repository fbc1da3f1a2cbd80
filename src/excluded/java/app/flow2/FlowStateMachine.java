/*
 * Holds the resume state for a suspended call to SdkModeChangedHandler.execute, so that the call
 * can be re-entered with the stored result when its continuation resumes.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowStateMachine extends ContinuationImpl {
    public final SdkModeChangedHandler target;
    public Object result;
    public int labelBits;
    public SdkModeChangedHandler stateHolder;
    public FlowStateMachine(SdkModeChangedHandler target, ContinuationImpl continuation) {
        super(continuation);
        this.target = target;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelBits before re-entering execute and leaves the lower bits
        // unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.target.execute(this);
    }
}
