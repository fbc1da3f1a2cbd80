package helpers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import geometry.SizeBox

/** Drawing helpers under the shrunk name app.util2.AppUtils uses; colours are packed colour values. */
object Helpers {
    /** Fills the whole area with [color]. */
    @JvmStatic
    fun drawRectColor(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, defaults: Int) =
        scope.drawRect(Color(color.toULong()), Offset.Zero, scope.size, if (defaults and 8 != 0) 1f else alpha)

    /** Fills the whole area with [brush] at [alpha]. */
    @JvmStatic
    fun drawRectBrush(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: Any?, defaults: Int) =
        scope.drawRect(brush, Offset.Zero, scope.size, alpha)

    /** True when a size is remembered. */
    @JvmStatic
    fun hasValue(size: SizeBox?): Boolean = size != null && size.packedValue != SizeBox.UNSPECIFIED
}
