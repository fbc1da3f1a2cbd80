package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

/* Compose's graphics under the shrunk names app.util2.AppUtils uses; colours are packed colour values. */

typealias Outline = androidx.compose.ui.graphics.Outline
typealias Shape = androidx.compose.ui.graphics.Shape

/** A brush of one colour. */
fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor =
    androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

/** Outline helpers. */
object Outlines {
    @JvmField
    val rectangleShape: Shape = RectangleShape

    @JvmStatic
    fun drawOutline(scope: DrawScope, outline: Outline, color: Long) = scope.drawOutline(outline, Color(color.toULong()))

    @JvmStatic
    fun drawOutlineBrush(scope: DrawScope, outline: Outline, brush: Brush, alpha: Float) =
        scope.drawOutline(outline, brush, alpha)
}
