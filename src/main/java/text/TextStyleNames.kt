package text

import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.LayoutDirection

/** Compose's text style under the shrunk name the decompiled text code uses. */
typealias TextStyle = androidx.compose.ui.text.TextStyle

/** Text style helpers. */
object TextStyles {
    /** [style] with every unset attribute set to its default for [direction]. */
    @JvmStatic
    fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle = resolveDefaults(style, direction)
}
