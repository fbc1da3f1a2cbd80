/*
 * Handles horizontal drags on a range slider. The selected thumb moves by the drag distance taken
 * as a fraction of the track width. Then both fractions are mapped onto minValue..maxValue,
 * snapped to step, and reported as a range.
 */
package app.ui.slider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.roundToInt

class RangeSliderDragHandler(
    private val pointerScope: PointerInputScope,
    private val step: Int,
    private val range: IntRange,
    private val onRangeChanged: (IntRange) -> Unit,
    private val selectedEndIndex: MutableState<Boolean>,
    private val selectedStartIndex: MutableState<Boolean>,
    private val startProgress: MutableState<Float>,
    private val endProgress: MutableState<Float>,
    private val minValue: MutableState<Float>,
    private val maxValue: MutableState<Float>
): Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, event: Offset) {
        // A drag with no thumb selected does nothing and reports no range.
        if (selectedEndIndex.value || selectedStartIndex.value) {
            val trackWidth = pointerScope.size.width
            val delta = event.x / trackWidth

            if (selectedStartIndex.value) {
                // Start stays within 0..end and end within start..1, so the thumbs cannot cross.
                // If both flags are set, only start moves.
                startProgress.value = (startProgress.value + delta).coerceIn(0f, endProgress.value)
            } else if (selectedEndIndex.value) {
                val raw = endProgress.value + delta
                endProgress.value = raw.coerceIn(startProgress.value, 1f)
            }

            val intStart = (minValue.value + (maxValue.value - minValue.value) * startProgress.value)

            // Ajusta el valor al múltiplo del paso más cercano dentro del rango
            val valueStart = ((intStart / step).roundToInt() * step).coerceIn(range)

            val intEnd = (minValue.value +
                    (maxValue.value - minValue.value) * endProgress.value)

            val valueEnd = ((intEnd / step).roundToInt() *
                    step
                    ).coerceIn(range)

            val rangeValue = valueStart..valueEnd
            onRangeChanged(rangeValue)
        }
    }
}
