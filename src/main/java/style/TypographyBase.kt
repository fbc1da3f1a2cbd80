/*
 * The design system's text style as its typography table builds it (text/theme/Typography.java):
 * a shrunk TextStyle constructor (color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign,
 * lineHeight, defaults mask), the mask using TextStyle's own bit positions. Hands on to compose
 * ui-text TextStyle; the typography sets take it through their second constructors.
 */
package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

class TypographyBase(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textAlign: Int,
    lineHeight: Long,
    defaults: Int,
) {
    /** The style itself. */
    @JvmField
    val style: TextStyle = run {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        TextStyle(
            color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (given(1)) TextUnit(fontSize) else TextUnit.Unspecified,
            fontWeight = if (given(2)) fontWeight else null,
            fontFamily = if (given(5)) fontFamily else null,
            letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
            textAlign = if (given(15)) TextAlign(textAlign) else TextAlign.Unspecified,
            lineHeight = if (given(17)) TextUnit(lineHeight) else TextUnit.Unspecified,
        )
    }
}
