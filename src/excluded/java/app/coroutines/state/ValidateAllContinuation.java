/*
 * Saves the state of a suspended ActionHandler.validateAll call between resumptions: its label,
 * the value it was resumed with and an iterator. On resumption invokeSuspend records that value,
 * marks the label and calls validateAll again with this object as its continuation.
 */
package app.coroutines.state;

import java.util.Iterator;

import app.dispatch2.ActionHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation для {@link ActionHandler#validateAll} — хранит состояние корутины между вызовами.
 */
public final class ValidateAllContinuation extends ContinuationImpl {

    public final ActionHandler owner;

    /**
     * Resume position shared with validateAll; invokeSuspend ORs in the high bit before each
     * re-entry.
     */
    public int label;

    public Object result;

    public Iterator iterator;

    public ValidateAllContinuation(ActionHandler owner, ContinuationImpl param1Continuation) {
        super(param1Continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object param1Object) {
        this.result = param1Object;
        // старший бит отмечает возобновление уже запущенного вызова
        this.label |= Integer.MIN_VALUE;
        return owner.validateAll(null, this);
    }
}
