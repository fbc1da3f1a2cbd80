/*
 * Hand-on for the decompiled code's name E0.Q_2: compose ui-graphics ColorKt and RectangleShape with
 * colours as raw packed Longs; hands on to Color(argb), toArgb and RectangleShape.
 */
package E0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb

object Q_2 {
    @JvmField val a: Shape = RectangleShape

    /** Color(argb: Long) as its packed value. */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()

    /** Color.toArgb(). */
    @JvmStatic fun F(color: Long): Int = Color(color.toULong()).toArgb()
}
