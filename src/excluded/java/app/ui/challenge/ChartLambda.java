/*
 * Holds the arguments of one composable call so Compose can run it again. invoke casts its first
 * argument to a Composer, ignores the second, and calls either the amount text or the progress
 * label composable with the stored scope, modifier and value. The variant is fixed in the
 * constructor and every field is final, so each recomposition repeats the same call.
 */
package app.ui.challenge;

import J.v_2;

import app.ui5.ComposeScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final v_2 scope;
    public final androidx.compose.ui.Modifier modifier;
    public final double value;
    public final int changed;

    public ChartLambda(v_2 scope, androidx.compose.ui.Modifier modifier, double value, int changed, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // Sets the lowest bit of the stored changed flags and lets the runtime adjust them
                // before the call. Only variant 0 comes here; any other value falls to the default
                // branch.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardFormComposablesKt.renderAmountText(this.scope, this.modifier, this.value, composer, updatedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeScreensKt.ProgressLabel(this.scope, this.modifier, this.value, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
