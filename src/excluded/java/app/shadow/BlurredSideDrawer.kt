/*
 * Draws a blurred shadow of the shape's outline beneath the content, with optional spread and
 * offset, but only on the chosen sides. The outline is drawn once for each selected side, each
 * time through its own clip band. All of this happens inside a canvas save that is restored before
 * the content is drawn on top.
 */
package app.shadow

import S.e_2
import android.graphics.BlurMaskFilter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

// Рисует размытую тень только с выбранных сторон контура под содержимым
internal class BlurredSideDrawer(
    private val color: Color,
    private val blurRadius: Dp,
    private val spread: Dp,
    private val shape: e_2,
    private val offset: DpOffset,
    private val sides: Set<BoxSide>,
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(scope: CacheDrawScope): DrawResult = scope.onDrawWithContent {
        val canvas = drawContext.canvas
        val platformColor = color.toArgb()
        val blur = blurRadius.value
        // A zero or non-finite radius leaves the paint without a mask filter, so the shadow has
        // hard edges.
        val hasBlur = blur.isFinite() && blur != 0.0f
        val paintHolder = Paint()
        val paint = paintHolder.asFrameworkPaint()
        if (hasBlur) {
            paint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        paint.color = platformColor
        val px = spread.toPx()
        val contentSize = drawContext.size
        val layoutDirection = layoutDirection
        val densityScale = Density(density, fontScale)
        var outlineSize = contentSize
        if (px != 0.0f) {
            // Контур расширяется на spread с каждой стороны
            outlineSize = Size(contentSize.width + 2 * px, contentSize.height + 2 * px)
        }
        val outline = shape.createOutline(outlineSize, layoutDirection, densityScale)
        val nativeCanvas = canvas.nativeCanvas
        val saveCount = nativeCanvas.save()
        // Shifting back by spread centres the enlarged outline on the content before the offset
        // applies; the clip rectangles below are in this shifted space.
        canvas.translate(
            dx = offset.x.toPx() - px,
            dy = offset.y.toPx() - px
        )
        // The blur radius in px widens the clip bands outward, so the blur halo beyond the outline
        // edge stays visible.
        val px2 = blurRadius.toPx()
        if (sides.contains(BoxSide.Left)) {
            // A save and restore for each side keeps every clip limited to its own drawOutline.
            canvas.save()
            // The Left and Right bands are shortened by the blur radius at the top and bottom,
            // while the Top and Bottom bands span the full widened width.
            canvas.clipRect(
                left = -px - px2,
                top = -px + px2,
                right = px,
                bottom = contentSize.height + px - px2,
                clipOp = ClipOp.Intersect
            )
            canvas.drawOutline(outline, paintHolder)
            canvas.restore()
        }
        if (sides.contains(BoxSide.Right)) {
            canvas.save()
            // With width 100, spread 4 and blur 8, this band runs from x 88 to 112.
            canvas.clipRect(
                left = contentSize.width - px - px2,
                top = -px + px2,
                right = contentSize.width + px + px2,
                bottom = contentSize.height + px - px2,
                clipOp = ClipOp.Intersect
            )
            canvas.drawOutline(outline, paintHolder)
            canvas.restore()
        }
        if (sides.contains(BoxSide.Top)) {
            canvas.save()
            canvas.clipRect(
                left = -px - px2,
                top = -px - px2,
                right = contentSize.width + px + px2,
                bottom = px + px2,
                clipOp = ClipOp.Intersect
            )
            canvas.drawOutline(outline, paintHolder)
            canvas.restore()
        }
        if (sides.contains(BoxSide.Bottom)) {
            canvas.save()
            canvas.clipRect(
                left = -px - px2,
                top = contentSize.height - px - px2,
                right = contentSize.width + px + px2,
                bottom = contentSize.height + px + px2,
                clipOp = ClipOp.Intersect
            )
            canvas.drawOutline(outline, paintHolder)
            canvas.restore()
        }
        // Restoring to the first save undoes the translate, so the content is neither shifted nor
        // clipped; with an empty sides set, only the content appears.
        nativeCanvas.restoreToCount(saveCount)
        drawContent()
    }
}
