/*
 * Builds the composable body that wraps a dropdown's inner text field in TextFieldDecorator. The
 * returned lambda takes the inner field, the composer and a change mask, and works out from them
 * whether to rebuild the decoration or skip its group. The leading and trailing slots are built
 * from the controller and cached in the composer's slot table, so the rememberedValue calls must
 * come in the same order on every pass.
 */
package app.ui6

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import app.ui.field.DropdownController
import app.ui.field.DropdownFieldSize
import app.ui.field.FieldColors
import app.ui.field.FieldDecoration
import app.ui.field.FieldStatus
import app.ui.letter.ComposeContentLambda
import app.ui.textfield.TextFieldDecorator
import app.ui.wizard.WizardSlider

/**
 * The remembered slots hold Any?, so casting them to function types is unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun DropdownFieldContent(
    controller: DropdownController,
    label: String,
    size: DropdownFieldSize,
    colors: FieldColors,
    decoration: FieldDecoration,
    readOnly: Boolean,
    focusable: Boolean,
    statusState: MutableState<FieldStatus>,
    onClick: () -> Unit,
    focusRequester: FocusRequester
): ((Composer, Int) -> Unit, Composer, Int) -> Unit = { innerField, composer, changed ->
    var dirty = changed
    // Records whether the inner field differs from the last composition
    if ((dirty and 6) == 0) {
        // When the caller gave no change bits for innerField, compare it by identity: 4 marks it
        // as different and 2 as the same.
        dirty = dirty or if (composer.changedInstance(innerField)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // Reading the state inside the running block subscribes this scope to it, so a status
        // change recomposes it.
        val value = statusState.value
        // The non-short-circuit or runs both changed calls every time, which keeps slot positions
        // the same between compositions.
        val leadingChanged = composer.changed(null) or composer.changed(controller)
        var function1 = composer.rememberedValue()
        if (leadingChanged || function1 === Composer.Empty) {
            function1 = composableLambdaInstance(2043304980, true, WizardSlider(6, controller))
            composer.updateRememberedValue(function1)
        }
        val trailingChanged = composer.changed(null) or composer.changed(controller)
        var function2 = composer.rememberedValue()
        if (trailingChanged || function2 === Composer.Empty) {
            function2 = composableLambdaInstance(1764889881, true, WizardSlider(7, controller))
            composer.updateRememberedValue(function2)
        }
        val content = composableLambda(
            composer,
            -1269842579,
            true,
            ComposeContentLambda(label, controller, statusState, readOnly, onClick, focusRequester)
        )
        // Shifting the mask moves innerField's bits from 1–3 to 4–6, the slot for the decorator's
        // second argument, so a dirty value of 4 becomes 32.
        TextFieldDecorator(
            null, innerField, label, value, size, colors, null, null, null, null, null, decoration, null,
            false, readOnly, false, focusable, function1 as (Composer, Int) -> Unit, false,
            function2 as (Composer, Int) -> Unit, content, null, composer, (dirty shl 3) and 0x70, 54, 266241
        )
    } else {
        composer.skipToGroupEnd()
    }
}
