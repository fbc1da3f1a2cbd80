/*
 * Measures the text once per cache pass, works out where the text and a cleared rectangle sit, and
 * returns a ContentDrawer as the draw-with-content callback, so redraws reuse these results.
 */
package design.inputfield

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

class CachedTextDrawer(val params: TextLayoutInput,
val text: String,
val passwordMask: Boolean,
val verticalOffset: Float,
val fadeEnabled: Boolean)
: Function1<CacheDrawScope, Any> {
    override fun invoke(drawScope: CacheDrawScope): Any {
        val input = params
        val measurer = input.textMeasurer
        val text = text
        val style = input.style
        val paragraph = measurer.measure(text, style)
        val maskSize: IntSize
        if (passwordMask) {
            // The asterisk width widens the rectangle; without a mask it adds nothing.
            maskSize = measurer.measure("*", style).size
        } else {
            maskSize = IntSize(0, 0)
        }
        val width = maskSize.width
        // The rectangle spans the mask width plus 110% of the text width, so mask 8 and text
        // 100×20 give 118×20.
        val fadeOffsetX = Size(width.toFloat() + paragraph.size.width * 1.1f, paragraph.size.height * 1.0f)
        val density = drawScope.density
        val x = density * verticalOffset
        val fadeY = drawScope.size.height / 2.0f
        val scale = input.scale
        // The height is halved by integer division before conversion, so 21 becomes 10; a 40-high
        // scope at scale 1 gives y = 10.
        val y = scale * fadeY - (paragraph.size.height / 2).toFloat()
        val fadeOffsetY = Offset(x, y)
        // The text x adds half of the 10% widening, 5 for width 100, which centres the text inside
        // the rectangle.
        val offset = density * verticalOffset + (paragraph.size.width * 1.1f - paragraph.size.width.toFloat()) / 2.0f
        val offsetY = fadeY * scale - (paragraph.size.height / 2).toFloat()
        return drawScope.onDrawWithContent(
            ContentDrawer(
                input,
                text,
                Offset(offset, offsetY),
                passwordMask,
                paragraph.size,
                fadeEnabled,
                fadeOffsetY,
                fadeOffsetX
            )
        )
    }
}
