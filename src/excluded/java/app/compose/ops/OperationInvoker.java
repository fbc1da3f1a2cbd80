/*
 * Composable callback that, when invoked, renders one of five UI elements chosen by kind, passing
 * each the stored modifier, text and click callback. The first argument is cast to the Composer
 * and the second argument is not read. Each branch computes a changed-flags value with the Compose
 * runtime's updateChangedFlags from its own constant and forwards it as the last parameter.
 */
package app.compose.ops;

import app.flight.ui2.FlightComponents;
import app.logging2.AppHelpers;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.compose3.UiUtils;
import app.ui.compose5.CalendarComposablesKt;
import app.ui.helpers.UiUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class OperationInvoker implements Function2 {
    public final int kind;
    /**
     * Click callback handed on unchanged to whichever composable kind selects.
     */
    public final Function0 button1;
    public final Modifier modifier;
    public final String textPlaceholder;

    public OperationInvoker(String text, Function0 button1, Modifier modifier, int updatedChanged, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.textPlaceholder = text;
        this.button1 = button1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int changed;
        // kind 0 renders clickableMessage, 1 ToolbarButton, 2 LabelRow, 3 renderTariffItem, and
        // any other value ClickableLocation.
        switch(this.kind) {
            case 0:
                // The constants differ per branch: 1 here and in the default branch, 55 for the
                // toolbar button, and 7 for the label row and the tariff item.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                final int changedSafe = changed;
                // Casting o1 throws ClassCastException if the caller passes anything other than a
                // Composer.
                Composer composer =  (Composer) o1;
                Modifier modifier = this.modifier;
                String text = this.textPlaceholder;
                Function0 button1 = this.button1;
                UiUtils.clickableMessage(modifier,text,  button1, composer, changedSafe);
                return Unit.INSTANCE;

            case 1:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                final int changedSafe1 = changed;
                Composer composer2 =  (Composer) o1;
                Modifier modifier2 = this.modifier;
                String text2 = this.textPlaceholder;
                Function0 button2 = this.button1;
                UiUtilsKt.ToolbarButton(modifier2,text2,  button2, composer2, changedSafe1);

                return Unit.INSTANCE;

            case 2:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                final int changedSafe2 = changed;
                Composer composer3 =  (Composer) o1;
                Modifier modifier3 = this.modifier;
                String text3 = this.textPlaceholder;
                Function0 button3 = this.button1;
                CalendarComposablesKt.LabelRow(modifier3,text3,  button3, composer3, changedSafe2);

                return Unit.INSTANCE;
            case 3:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                final int changedSafe3 = changed;
                Composer composer4 =  (Composer) o1;
                Modifier modifier4 = this.modifier;
                String text4 = this.textPlaceholder;
                Function0 button4 = this.button1;
                FlightComponents.renderTariffItem(modifier4,text4,  button4, composer4, changedSafe3);

                return Unit.INSTANCE;

            default:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                final int changedSafe4 = changed;
                Composer composer5 =  (Composer) o1;
                Modifier modifier5 = this.modifier;
                String text5 = this.textPlaceholder;
                Function0 button5 = this.button1;
                AppHelpers.ClickableLocation(modifier5,text5,  button5, composer5, changedSafe4);

                return Unit.INSTANCE;
        }
    }
}
