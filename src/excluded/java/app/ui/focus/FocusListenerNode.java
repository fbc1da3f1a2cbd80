/*
 * Forwards each focus event to the callback, which must be set first.
 */
package app.ui.focus;

import kotlin.jvm.functions.Function1;

public final class FocusListenerNode extends x0.q_2 implements FocusListener {
    public Function1 callback;

    @Override
    public final void onFocusEvent(FocusStateValue focusStateValue) {
        this.callback.invoke(focusStateValue);
    }
}
