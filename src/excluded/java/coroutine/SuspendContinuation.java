/*
 * Continuation that re-runs its SuspendTask each time it is resumed, after saving the resume value
 * in result and setting the sign bit of label.
 */
package coroutine;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendTask function;
    public Object result;
    public int label = 0;

    public SuspendContinuation(SuspendTask function, ContinuationImpl completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        this.result = resumeResult;
        // sign bit marks a resumed call
        this.label = this.label | Integer.MIN_VALUE;

        Object outcome = function.run(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A suspension marker is returned unchanged; any other outcome is wrapped in a kotlin
        // Result.
        return new Result(outcome);
    }
}
