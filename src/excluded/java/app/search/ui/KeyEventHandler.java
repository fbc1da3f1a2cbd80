/*
 * Handles a key event for a field identified by text. It may trigger the linked BlockActionHandler
 * and records in state whether the key was consumed.
 */
package app.search.ui;

import android.view.KeyEvent;

import app.search.ui.u3_2;

import kotlin.jvm.functions.Function1;

public final class KeyEventHandler implements Function1 {
    public final String text;
    public final BlockActionHandler action;
    public final boolean enabled;
    public final androidx.compose.runtime.MutableState state;

    public KeyEventHandler(String text, BlockActionHandler action, boolean enabled, androidx.compose.runtime.MutableState state) {
        this.text = text;
        this.action = action;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((O0.b_2) obj).a;
        // The action branch is considered only when O0.c_2.w gives 1 and the event either passes
        // u3_2.x or has the key O0.a_2.j.
        if (O0.c_2.w(keyEvent) == 1 && (u3_2.x(keyEvent) || O0.a_2.a(S7.a_2.h(keyEvent.getKeyCode()), O0.a_2.j))) {
            // Fields other than PrimaryEditable run the action and still fall through to the
            // consume check. PrimaryEditable runs it only for a u3_2.x event and then returns TRUE
            // at once, leaving state unchanged.
            if (!this.text.equals("PrimaryEditable")) {
                this.action.invoke();
            } else if (u3_2.x(keyEvent)) {
                this.action.invoke();
                return Boolean.TRUE;
            }
        }
        String str = this.text;
        Boolean result = Boolean.valueOf(false);
        // The result is TRUE only for the PrimaryEditable field while enabled, and only when the
        // key matches O0.a_2.i, e or d. Every other case yields FALSE.
        if (!(!str.equals("PrimaryEditable") || !this.enabled || !(O0.a_2.a(S7.a_2.h(keyEvent.getKeyCode()), O0.a_2.i) || O0.a_2.a(S7.a_2.h(keyEvent.getKeyCode()), O0.a_2.e) || O0.a_2.a(S7.a_2.h(keyEvent.getKeyCode()), O0.a_2.d)))) {
            result = Boolean.TRUE;
        }
        // state is written on every path that reaches here, so it always mirrors the returned
        // value.
        this.state.setValue(result);
        return result;
    }
}
