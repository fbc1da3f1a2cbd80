/*
 * Re-runs the card form screen composable with the captured values each time Compose invokes it
 * with a Composer; the second invoke argument is ignored. There is a single target, so no variant
 * field is needed, and all fields are final, so repeated calls use identical arguments.
 */
package app.ui.challenge;

import ancillary.KBankCardFormUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final double value;
    public final int firstNumber;
    public final boolean flag;
    public final KBankCardFormUI formUi;
    public final int secondNumber;
    public final Function1 callback;
    public final int changed;

    public SliderLambda(androidx.compose.ui.Modifier modifier, double value, int firstNumber, boolean flag, KBankCardFormUI formUi, int secondNumber, Function1 callback, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.firstNumber = firstNumber;
        this.flag = flag;
        this.formUi = formUi;
        this.secondNumber = secondNumber;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // Sets the lowest bit of the stored flags and lets the runtime adjust them. The other
        // values are passed in the order the constructor received them.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int secondNumber = this.secondNumber;
        Function1 callback = this.callback;
        CardFormComposablesKt.renderCardFormScreen(this.modifier, this.value, this.firstNumber, this.flag, this.formUi, secondNumber, callback, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
