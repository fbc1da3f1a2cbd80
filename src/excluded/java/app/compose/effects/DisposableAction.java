/*
 * Runs a stored callback together with an optional a() call on a keyboard controller, in an order
 * fixed by which constructor built it, and returns Unit.
 */
package app.compose.effects;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisposableAction implements Function0 {
    public final int order;
    public final SoftwareKeyboardController disposable;
    public final Function0 action;

    /**
     * Overload picked when the callback is passed first; sets order 1, so invoke runs the callback
     * before a().
     */
    public DisposableAction(Function0 action, SoftwareKeyboardController disposable) {
        this.order = 1;
        this.action = action;
        this.disposable = disposable;
    }

    /**
     * Overload picked when the controller is passed first; sets order 0, so a() runs before the
     * callback.
     */
    public DisposableAction(SoftwareKeyboardController disposable, Function0 action) {
        this.order = 0;
        this.disposable = disposable;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.order) {
            case 0:
                if (this.disposable != null) {
                    ((SoftwareKeyboardController) (this.disposable)).a();
                }

                this.action.invoke();
                result = Unit.INSTANCE;
                break;
            // Only order 1 reaches here; a null controller skips a(), but the callback has already
            // run.
            default:
                this.action.invoke();

                if (this.disposable != null) {

                    ((SoftwareKeyboardController) (this.disposable)).a();
                }

                result = Unit.INSTANCE;
                break;
        }

        return result;
    }
}
