/*
 * Wraps the Material3 exposed dropdown box so callers supply only the anchor content and the menu
 * items. The one expanded flag drives both the box and its menu, and the caller owns that flag
 * through the callbacks.
 */
package app.payment2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di.DropdownState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    expandedState: DropdownState,
    onExpandedChange: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    content: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
    menuContent: @Composable ColumnScope.() -> Unit,
) {
    ExposedDropdownMenuBox(
        expanded, onExpandedChange, modifier,
    ) {
        content()
        // Tapping outside calls onDismissRequest; the menu stays open until the caller clears
        // expanded.
        ExposedDropdownMenu(expanded, onDismissRequest) {
            menuContent()
        }
    }
}
