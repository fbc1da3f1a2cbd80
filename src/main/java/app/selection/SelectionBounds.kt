package app.selection

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBound

internal object SelectionBounds {
    /** Whether the start (or end) selection handle of the text field lies in its visible bounds. */
    fun isCursorInBounds(manager: TextFieldSelectionManager, isStartHandle: Boolean): Boolean =
        manager.isSelectionHandleInVisibleBound(isStartHandle)
}
