/*
 * The decompiled code's name graphics.ColorUtils for compose Colors held as raw packed Longs:
 * equality, the Color class's stability flag, the ARGB int, a copy with another alpha, and the
 * unspecified colour that stands for "use the default". Hands on to androidx.compose.ui.graphics.
 */
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ColorUtils {
    @JvmField
    val hashBase: Int = E0.u.l

    @JvmField
    val defaultColor: Long = Color.Unspecified.value.toLong()

    @JvmStatic
    fun sameColor(first: Long, second: Long): Boolean = E0.u.c(first, second)

    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
