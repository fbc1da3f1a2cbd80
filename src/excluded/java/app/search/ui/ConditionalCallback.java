/*
 * Wraps an M3_2 check and a Function0 as a one-argument callback that ignores its argument and
 * runs state only while onAction.d() reports false.
 */
package app.search.ui;

import app.search.ui.M3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallback implements Function1 {
    public final int mode;
    public final M3_2 onAction;
    public final Function0 state;

    public ConditionalCallback(M3_2 onAction, Function0 state, int mode) {
        this.mode = mode;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches behave the same, so the value of mode does not change the result, which is
        // always Unit.
        switch (this.mode) {
            case 0:
                if (!this.onAction.d()) {
                    this.state.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.onAction.d()) {
                    this.state.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
