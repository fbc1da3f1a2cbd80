/*
 * Calls a() on the keyboard controller when one is set, then hands one fixed action singleton,
 * chosen by kind, to the dispatch callback and returns Unit: kind 0 sends ActionUnit, 1
 * ActionIdle, 2 ActionReady and any other value EmptyValue.
 */
package app.compose.effects;

import app.auth.event.ActionReady;
import app.auth4.ActionUnit;
import app.conversation.state.ActionIdle;
import app.solrezo.EmptyValue;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {
    public final int kind;
    /**
     * May be null; every branch checks before calling a(), so a null controller only skips that
     * call and the action is still dispatched.
     */
    public final SoftwareKeyboardController disposable;
    /**
     * Receives exactly one action object per invoke call; its return value is ignored.
     */
    public final Function1 dispatch;

    public DispatchAction(SoftwareKeyboardController handle, Function1 result, int kind) {
        this.kind = kind;
        this.disposable = handle;
        this.dispatch = result;
    }

    @Override
    public final Object invoke() {
        Object action;
        // kind is fixed at construction, so a given instance always dispatches the same action.
        switch (this.kind) {
            case 0:
                if (this.disposable != null) {
                    ((SoftwareKeyboardController)(this.disposable)).a();
                }
                action = ActionUnit.INSTANCE;
                this.dispatch.invoke(action);
                break;
            case 1:
                if (this.disposable != null) {
                    ((SoftwareKeyboardController)(this.disposable)).a();
                }
                action = ActionIdle.INSTANCE;
                this.dispatch.invoke(action);
                break;
            case 2:
                if (this.disposable != null) {
                    ((SoftwareKeyboardController)(this.disposable)).a();
                }
                action = ActionReady.INSTANCE;
                this.dispatch.invoke(action);
                break;
            // Catches every kind outside 0 to 2, negatives included, e.g. kind 7 dispatches
            // EmptyValue.
            default:
                if (this.disposable != null) {
                    ((SoftwareKeyboardController)(this.disposable)).a();
                }

                action = EmptyValue.INSTANCE;
                this.dispatch.invoke(action);
        }

        return Unit.INSTANCE;
    }
}
