/*
 * Holds the resume state for a suspended call to ItemKey.emit, so that the call can be re-entered
 * with the stored result when its continuation resumes.
 */
package app.coroutine4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public final ItemKey target;
    public Object result;
    public int labelBits;
    public ItemKey stateHolder;

    public SuspendStateMachine(ItemKey target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelBits before re-entering emit and leaves the lower bits
        // unchanged.
        labelBits |= Integer.MIN_VALUE;
        return target.emit(this);
    }
}
