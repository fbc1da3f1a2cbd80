/*
 * Hand-on for the decompiled name g1.P_2: a() is TextStyle.copy with R8's default mask (bit n set =
 * copy parameter n keeps the style's value). Of copy's parameters the calls pass color (bit 0),
 * fontSize (1), fontWeight (2), fontFamily (5), letterSpacing (7) and lineHeight (17).
 */
package g1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object P_2 {
    @JvmStatic
    fun a(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, unused1: Any?, unused2: Any?, mask: Int,
    ): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return style.copy(
            color = if (given(0)) Color(color.toULong()) else style.color,
            fontSize = if (given(1)) TextUnit(fontSize) else style.fontSize,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
            fontFamily = if (given(5)) fontFamily else style.fontFamily,
            letterSpacing = if (given(7)) TextUnit(letterSpacing) else style.letterSpacing,
            lineHeight = if (given(17)) TextUnit(lineHeight) else style.lineHeight,
        )
    }
}
