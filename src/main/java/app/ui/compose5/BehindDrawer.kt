/*
 * Draws a progress track behind content: a rounded outline in color around the full draw area and,
 * on top of it, a rounded block of the given size filled with trackColor and shifted right by
 * progress.value.
 */
package app.ui.compose5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class BehindDrawer(
    val color: Color,
    val progress: Animatable<Float, AnimationVector1D>,
    val trackColor: Color,
    val size: Size,
) : (DrawScope) -> Unit {
    /**
     * progress.value is read while drawing, so each animation frame redraws the segment at its new
     * offset; the segment keeps y at 0 and takes its height from size.
     */
    override fun invoke(e: DrawScope) {
        // Both shapes share an 8 dp corner radius, converted to pixels with the scope's density.
        val radius = with(e) { 8.dp.toPx() }
        val cornerRadius = CornerRadius(radius, radius)
        // Outline over the whole area
        e.drawRoundRect(
            color = color,
            cornerRadius = cornerRadius,
            style = Stroke(width = with(e) { 1.dp.toPx() }),
        )
        // Filled segment at the animated horizontal position
        e.drawRoundRect(
            color = trackColor,
            topLeft = Offset(progress.value, 0.0f),
            size = size,
            cornerRadius = cornerRadius,
        )
    }
}
