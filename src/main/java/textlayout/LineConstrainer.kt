package textlayout

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import fonts.FontResolver

/**
 * What a text's line height is measured with (direction, resolved style, density, fonts); [last] is the one made
 * last, which the next text with the same inputs reuses.
 */
class LineConstrainer(
    val layoutDirection: LayoutDirection,
    val style: TextStyle,
    val density: Density,
    val fontResolver: FontResolver
) {
    companion object {
        @JvmStatic
        var last: LineConstrainer? = null
    }
}
