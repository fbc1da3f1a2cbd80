/*
 * Builds the composable body for a searchable dropdown field. It wraps the inner field in
 * TextFieldDecorator, makes the whole decoration clickable, and supplies leading, trailing and
 * content slots built from the query controller. The change mask decides whether to recompose or
 * skip the group. Each rememberedValue call takes the next slot, so the interaction source, the
 * click action and the two slot lambdas must be read in this fixed order.
 */
package app.ui6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.ui.field.DropdownController
import app.ui.field.FieldDecoration
import app.ui.field.FieldStatus
import app.ui.field.SearchFieldSize
import app.ui.input.FieldOptions
import app.ui.textfield.TextFieldDecorator
import app.ui.wizard.WizardSlider
import app.util.AppHelpers

@Suppress("UNCHECKED_CAST")
fun DropdownSearchContent(
    onDismiss: () -> Unit,
    queryState: DropdownController,
    label: String,
    options: SearchFieldSize,
    keyboardOptions: FieldOptions,
    placeholder: String?,
    trailingIcon: FieldDecoration,
    enabled: Boolean,
    readOnly: Boolean,
    expanded: Boolean,
    focusable: Boolean,
    theme: FocusRequester,
    focusState: MutableState<FieldStatus>,
    onSelected: () -> Unit,
    content: ComposableLambda
): ((Composer, Int) -> Unit, Composer, Int) -> Unit = { innerField, composer, changed ->
    var dirty = changed
    // Records whether the inner field differs from the last composition
    if ((dirty and 6) == 0) {
        // Identity comparison fills in innerField's change bits when the caller left them unknown:
        // 4 means different and 2 means the same.
        dirty = dirty or if (composer.changedInstance(innerField)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val rememberedSource = composer.rememberedValue()
        // A stored interaction source is reused, and only an empty slot asks AppHelpers for a new
        // one.
        val interactionSource = (
            if (rememberedSource === Composer.Empty) AppHelpers.createInteractionSource(composer) else rememberedSource
            ) as MutableInteractionSource
        val onClickChanged = composer.changed(onDismiss)
        var onClick = composer.rememberedValue()
        // The click action is rebuilt only when onDismiss changes or when the slot is still empty.
        if (onClickChanged || onClick === Composer.Empty) {
            onClick = FocusClickAction(theme, onDismiss, 1)
            composer.updateRememberedValue(onClick)
        }
        // A null indication means the click shows no visual feedback.
        val r = Modifier.clickable(interactionSource, null, onClick = onClick as () -> Unit)
        val value = focusState.value
        // Both changed calls always run because or does not short-circuit, which keeps the slot
        // order stable.
        val leadingChanged = composer.changed(null) or composer.changed(queryState)
        var function1 = composer.rememberedValue()
        if (leadingChanged || function1 === Composer.Empty) {
            function1 = composableLambdaInstance(-1817322321, true, WizardSlider(9, queryState))
            composer.updateRememberedValue(function1)
        }
        val trailingChanged = composer.changed(null) or composer.changed(queryState)
        var function2 = composer.rememberedValue()
        if (trailingChanged || function2 === Composer.Empty) {
            function2 = composableLambdaInstance(-455187954, true, WizardSlider(8, queryState))
            composer.updateRememberedValue(function2)
        }
        val c = composableLambda(
            composer,
            1181088453,
            true,
            UiState(label, queryState, focusState, readOnly, enabled, onDismiss, onSelected, content, theme)
        )
        // The clickable modifier goes first. The shift moves innerField's change bits into bits
        // 4–6, the slot for the decorator's second argument.
        TextFieldDecorator(
            r, innerField, label, value, options, keyboardOptions, null, placeholder, null, null, null,
            trailingIcon, null, enabled, readOnly, expanded, focusable, function1 as (Composer, Int) -> Unit,
            false, function2 as (Composer, Int) -> Unit, c, null, composer, (dirty shl 3) and 0x70, 54, 266240
        )
    } else {
        composer.skipToGroupEnd()
    }
}
