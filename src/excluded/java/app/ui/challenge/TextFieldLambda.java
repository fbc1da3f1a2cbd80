/*
 * Re-runs the challenge composable with a captured modifier, a double, three strings and a
 * callback each time Compose invokes it with a Composer, ignoring the second argument.
 */
package app.ui.challenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final double value;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final Function1 callback;
    public final int changed;

    public TextFieldLambda(androidx.compose.ui.Modifier modifier, double value, String firstText, String secondText, String thirdText, Function1 callback, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // Only the stored changed flags are adjusted, with the lowest bit set first. The other
        // captured values reach the composable in constructor order, so swapping the three strings
        // at construction swaps them in the call.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CardFormComposablesKt.renderThreeDsChallenge(this.modifier, this.value, this.firstText, this.secondText, this.thirdText, this.callback, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
