/*
 * Builds the content lambda for an exposed dropdown menu box. It runs with the menu-box scope as
 * its receiver and first checks whether that scope has changed. It then either skips its group or
 * draws a bordered container. The container's body is a remembered composable lambda that captures
 * every argument together with the scope itself.
 */
package app.ui6

import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.ui.container.borderedContainer
import app.ui.field.DropdownController
import app.ui.field.DropdownFieldSize
import app.ui.field.FieldColors
import app.ui.field.FieldDecoration
import app.ui.text.TextInputActions
import app.ui.text.TextInputOptions
import app.ui.text.TextInputTransform

fun ExposedDropdownContent2(
    expandedState: MutableState<*>,
    modifier: Modifier,
    theme: FocusRequester,
    enabled: Boolean,
    onValueChange: ((String) -> Unit)?,
    label: String?,
    onItemSelected: ((String) -> Unit)?,
    items: TextInputOptions,
    shape: TextInputActions,
    minWidth: Int,
    maxHeight: Int,
    colorScheme: TextInputTransform,
    hintState: MutableState<*>,
    trailingIcon: MutableState<*>,
    leadingIcon: MutableState<*>,
    dropdownLayout: DropdownController,
    searchQuery: DropdownFieldSize,
    suggestions: FieldColors,
    emptyContent: FieldDecoration,
    readOnly: Boolean,
    focusState: MutableState<*>,
    onDismiss: () -> Unit
): ExposedDropdownMenuBoxScope.(Composer, Int) -> Unit = { composer, changed ->
    var dirty = changed
    // Records whether the menu box scope differs from the last composition
    if ((dirty and 6) == 0) {
        // Bit 8 of the mask picks the comparison: equality through changed when the bit is clear,
        // identity through changedInstance when it is set.
        val scopeChanged = if ((dirty and 8) == 0) composer.changed(this) else composer.changedInstance(this)
        // A changed scope sets 4 and an unchanged one sets 2, in the scope's bits 1–2.
        dirty = dirty or if (scopeChanged) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // composableLambda keys and remembers the inner lambda, so it keeps its identity across
        // recompositions while the values it captures are refreshed.
        borderedContainer(
            true,
            composableLambda(
                composer,
                -1466958923,
                true,
                ExposedDropdownContentLambda(
                    expandedState,
                    this,
                    modifier,
                    theme,
                    enabled,
                    onValueChange,
                    label,
                    onItemSelected,
                    items,
                    shape,
                    minWidth,
                    maxHeight,
                    colorScheme,
                    hintState,
                    trailingIcon,
                    leadingIcon,
                    dropdownLayout,
                    searchQuery,
                    suggestions,
                    emptyContent,
                    readOnly,
                    focusState,
                    onDismiss
                )
            ),
            composer,
            48
        )
    } else {
        // When execution is not needed, the container drawn earlier is kept as it is.
        composer.skipToGroupEnd()
    }
}
