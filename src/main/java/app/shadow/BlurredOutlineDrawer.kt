/*
 * Draws a blurred shadow of the whole shape outline under the content on every draw, enlarged by
 * spread and moved by offset.
 */
package app.shadow

import android.graphics.BlurMaskFilter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

// Рисует размытую тень по контуру shape под содержимым
internal class BlurredOutlineDrawer(
    private val color: Color,
    private val blurRadius: Dp,
    private val spread: Dp,
    private val shape: Shape,
    private val offset: DpOffset,
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(scope: CacheDrawScope): DrawResult = scope.onDrawWithContent {
        val canvas = drawContext.canvas
        val platformColor = color.toArgb()
        val blur = blurRadius.value
        // Blur applies only when the radius is finite and non-zero; otherwise the shadow has hard
        // edges.
        val hasBlur = blur.isFinite() && blur != 0.0f
        val paintHolder = Paint()
        val paint = paintHolder.asFrameworkPaint()
        if (hasBlur) {
            paint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        paint.color = platformColor
        val px = spread.toPx()
        var outlineSize = drawContext.size
        val layoutDirection = layoutDirection
        val densityScale = Density(density, fontScale)
        if (px != 0.0f) {
            // Контур расширяется на spread с каждой стороны
            outlineSize = Size(outlineSize.width + 2 * px, outlineSize.height + 2 * px)
        }
        val outline = shape.createOutline(outlineSize, layoutDirection, densityScale)
        val nativeCanvas = canvas.nativeCanvas
        val saveCount = nativeCanvas.save()

        // Subtracting spread keeps the enlarged outline centred on the content; an offset of 3dp
        // at density 2 with a 2px spread moves it by 4px.
        canvas.translate(
            dx = offset.x.toPx() - px,
            dy = offset.y.toPx() - px
        )

        canvas.drawOutline(
            outline = outline,
            paint = paintHolder
        )
        // Restoring the native save count removes the translate before drawContent, which runs
        // last so the content covers the shadow.
        nativeCanvas.restoreToCount(saveCount)
        drawContent()
    }
}
