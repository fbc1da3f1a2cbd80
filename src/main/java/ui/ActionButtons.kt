/*
 * The design system's font family helper (text/theme/Typography.java): FontFamily(font).
 */
package ui

import androidx.compose.ui.text.font.FontFamily
import font.FontFamilyValue

object ActionButtons {
    @JvmStatic
    fun toFontFamily(font: FontFamilyValue): FontFamily = FontFamily(font.font)
}
