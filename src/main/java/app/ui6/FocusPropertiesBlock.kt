/*
 * Returns a FocusProperties block that allows focus only when enabled is true and disabled is
 * false.
 */
package app.ui6

import androidx.compose.ui.focus.FocusProperties

fun FocusPropertiesBlock(
    kind: Int,
    enabled: Boolean,
    disabled: Boolean
): FocusProperties.() -> Unit = {
    when (kind) {
        0 -> canFocus = enabled && !disabled
        else -> canFocus = enabled && !disabled
    }
}
