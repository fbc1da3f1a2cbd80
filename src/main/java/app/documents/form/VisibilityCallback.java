/*
 * Each call builds a VisibilityEvent from maxLength and the negation of inverted, passes it to the
 * callback and returns Unit.
 */
package app.documents.form;

import app.solrezo.VisibilityEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Sends a VisibilityEvent with the toggled flag.
public final class VisibilityCallback implements Function0 {
    public final Function1 callback;
    public final int maxLength;
    public final boolean inverted;

    public VisibilityCallback(int maxLength, Function1 callback, boolean inverted) {
        this.callback = callback;
        this.maxLength = maxLength;
        this.inverted = inverted;
    }

    @Override
    public final Object invoke() {
        // The event carries the opposite of inverted: for example, inverted true gives false, and
        // inverted false gives true.
        boolean b = !this.inverted;
        int max = this.maxLength;
        VisibilityEvent visibilityEvent = new VisibilityEvent(max, b);
        this.callback.invoke(visibilityEvent);
        return Unit.INSTANCE;
    }
}
