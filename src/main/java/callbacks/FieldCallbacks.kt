package callbacks

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/** A text field's focus callback ([kind] 4): tells [onFocused] when the focus changes from [wasFocused]. */
class FocusCallbacks(private val wasFocused: Boolean, private val onFocused: (Boolean) -> Unit, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val focused = (state as FocusState).isFocused
        if (focused != wasFocused) onFocused(focused)
    }
}

/**
 * A bottom sheet's size callback ([kind] 29): on each new size it sets the sheet's anchors, expanded at the top
 * and hidden at the sheet's height.
 */
class SizeCallbacks(private val kind: Int, private val state: Any?, private val density: Density) : (Any?) -> Unit {
    override fun invoke(size: Any?) {
        val height = (size as IntSize).height
        app.util2.updateSheetAnchors(density, state as bottomsheet.SheetState, 0f, height / density.density)
    }
}
