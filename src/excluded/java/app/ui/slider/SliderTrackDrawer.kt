/*
 * Draws a two-thumb range slider on a Compose canvas: a full-width track, the selected span
 * between the start and end fractions, and one thumb at each end. start and end hold fractions of
 * the canvas width and are read each time the drawer is invoked.
 */
package app.ui.slider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class SliderTrackDrawer(
    private val trackColor: Color,
    private val dotSize: Dp,
    private val dotColor: Color,
    private val trackGapSize: Dp,
    private val startTrackColor: Color,
    private val endTrackColor: Color,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>
) : DrawScope.() -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val canvasWidth = size.width
            // Lines and thumbs all sit on this vertical midline. Both lines use dotSize as stroke
            // width.
            val centerY = size.height / 2

            // Pista completa
            drawLine(
                color = trackColor,
                start = Offset(0f, centerY),
                end = Offset(canvasWidth, centerY),
                strokeWidth = dotSize.toPx(),
                cap = StrokeCap.Round
            )

            // Tramo seleccionado entre los dos indicadores
            drawLine(
                color = dotColor,
                start = Offset(canvasWidth * start.value, centerY),
                end = Offset(canvasWidth * end.value, centerY),
                strokeWidth = dotSize.toPx(),
                cap = StrokeCap.Round
            )

            // Cálculo de espacios dinámicos

            var startIndicatorCenterGap = 0.0f
            // When both thumbs share one position, each is pushed a quarter of the gap size
            // outward so they do not sit exactly on top of each other; e.g. a 16px gap moves each
            // thumb by 4px.
            if (start.value == end.value) {
                startIndicatorCenterGap = trackGapSize.toPx() / 4
            }

            // 1. Indicador de Inicio (Start)
            val startVal = (start.value * canvasWidth) - startIndicatorCenterGap
            // The start thumb center never goes left of 0; e.g. start 0 with a 4px shift gives -4,
            // which is drawn at 0.
            val startDot = if (startVal < 0f) 0f else startVal
            drawThumb(Offset(startDot, centerY), trackGapSize, startTrackColor, endTrackColor)

            // 2. Indicador de Fin (End)
            val endVal = (end.value * canvasWidth) + startIndicatorCenterGap
            // The end thumb center is clamped the same way at the right edge, so it never passes
            // canvasWidth.
            val endDot = if (endVal > canvasWidth) canvasWidth else endVal
            drawThumb(Offset(endDot, centerY), trackGapSize, startTrackColor, endTrackColor)
        }
    }
}
