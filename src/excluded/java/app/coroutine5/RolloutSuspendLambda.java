/*
 * Joins a RolloutState and a boolean flag into a RolloutResult through a three-argument suspending
 * function. invoke builds a new instance bound to the caller's continuation, stores both arguments
 * on it and runs invokeSuspend at once, so the call finishes without suspending.
 */
package app.coroutine5;

import app.rollout.RolloutResult;
import app.rollout.RolloutState;
import kotlin.ResultKt;

import coroutine.SuspendLambda;
import kotlin.coroutines.Continuation;
import coroutine3.CoroutineSingletons;
import coroutine6.SuspendFunction3;

import kotlin.Unit;

public final class RolloutSuspendLambda extends SuspendLambda implements SuspendFunction3 {
    public boolean enabled;
    public RolloutState state;

    public RolloutSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // coroutine6.SuspendFunction3
    public final Object invoke(Object stateArg, Object enabledArg, Object continuationArg) {
        Continuation continuation = (Continuation) continuationArg;
        boolean booleanValue = ((Boolean) enabledArg).booleanValue();
        // A new instance per call keeps each call's state and enabled values apart from any other
        // call.
        RolloutSuspendLambda rolloutSuspendLambda = new RolloutSuspendLambda(3, continuation);
        rolloutSuspendLambda.state = (RolloutState) stateArg;
        rolloutSuspendLambda.enabled = booleanValue;
        return rolloutSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failure, so a failed resume never produces a RolloutResult.
        ResultKt.throwOnFailure(obj);
        return new RolloutResult(this.enabled, this.state);
    }
}
