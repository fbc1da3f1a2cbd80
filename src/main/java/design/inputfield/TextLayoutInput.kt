/*
 * Supplies the measurer, style and scale that both text drawers share.
 */
package design.inputfield

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle

class TextLayoutInput(
    val textMeasurer: TextMeasurer,
    val style: TextStyle,
    val scale: Float,
)
