/* Hand-on for the decompiled name F4.C_2: g() is Compose's FontFamily(font) (a family of one font). */
package F4

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

object C_2 {
    @JvmStatic
    fun g(font: Font): FontFamily = FontFamily(font)
}
