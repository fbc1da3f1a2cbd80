/*
 * Draws the content into an offscreen layer, may clear a rectangle from that layer, and then draws
 * the text and an optional coloured asterisk on top.
 */
package design.inputfield

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.IntSize
import text.theme.ColorTokens

class ContentDrawer(val params: TextLayoutInput,
val text: String,
val textOffset: Offset,
val passwordMask: Boolean,
val maskOffset: IntSize,
val fadeEnabled: Boolean,
val fadeOffsetX: Offset,
val fadeOffsetY: Size)
: Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        val canvas = drawScope.drawContext.canvas
        // The layer keeps the Clear blend inside the content and leaves whatever lies beneath the
        // layer untouched.
        canvas.saveLayer(Rect(Offset.Zero, drawScope.drawContext.size), Paint())
        drawScope.drawContent()
        val layout = params
        // At scale 1.0, or with fading off, the content stays whole.
        if (layout.scale != 1.0f && fadeEnabled) {
            // Erases the given area from the content layer
            val paint = Paint()
            paint.blendMode = BlendMode.Clear
            canvas.drawRect(Rect(fadeOffsetX, fadeOffsetY), paint)
        }
        // Restoring the layer composites it before the text is drawn, so the text itself is never
        // cleared.
        canvas.restore()
        val style = layout.style
        val measurer = layout.textMeasurer
        drawScope.drawText(measurer, text, textOffset, style)
        if (passwordMask) {
            // The asterisk takes the palette colour and keeps the rest of the text style.
            val maskStyle = style.copy(color = ColorTokens.paletteLowP0)
            // Places the asterisk right after the text
            val offset = Offset(textOffset.x + maskOffset.width, textOffset.y)
            drawScope.drawText(measurer, "*", offset, maskStyle)
        }
    }
}
