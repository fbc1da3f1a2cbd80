/*
 * Defers a density call: invoking it returns state.U applied to the stored float.
 */
package app.search.ui;

import kotlin.jvm.functions.Function0;

public final class FloatConverterCall implements Function0 {
    public final int mode;
    public final androidx.compose.ui.unit.Density state;
    public final float onAction;

    public FloatConverterCall(androidx.compose.ui.unit.Density state, float onAction, int mode) {
        this.mode = mode;
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // Both modes call the same method with the same argument. onAction holds the float
        // argument, not a callback.
        switch (this.mode) {
            case 0:
                return this.state.U(this.onAction);
            default:
                return this.state.U(this.onAction);
        }
    }
}
