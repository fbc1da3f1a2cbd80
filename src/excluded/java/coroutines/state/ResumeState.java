/*
 * Continuation for AppState.load: when resumed, invokeSuspend stores the result and calls
 * owner.load again with this same object, whose public fields carry load's state.
 */
package coroutines.state;

import java.util.Iterator;
import java.util.Map;

import coroutines.semaphore.Waiter;

public final class ResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Map map;
    public Iterator iterator;
    public EventRecord record;
    public Waiter waiter;
    public Map entries;
    public Object value;
    public Object result;
    public int label;
    public final AppState owner;

    public ResumeState(AppState appState, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = appState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit, so a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
