/*
 * Lays out a time label and a date label, found by the layoutIds time and date. They go either
 * side by side on a shared first baseline or stacked with the date under the time. On every
 * measure it reports through onOverflowChanged whether the two labels plus the spacing exceed the
 * maximum width.
 */
package app.flight.ui2

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

class TimeDateMeasurePolicy(
    private val spacing: Dp,
    private val onOverflowChanged: (Boolean) -> Unit,
    private val isStacked: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val spacingPx = spacing.roundToPx()
        val timePlaceable = measurables.first { it.layoutId == "time" }.measure(constraints)
        val datePlaceable = measurables.first { it.layoutId == "date" }.measure(constraints)

        val fits = (timePlaceable.width + spacingPx + datePlaceable.width) <= constraints.maxWidth
        onOverflowChanged(!fits)

        // Side-by-side placement needs both isStacked false and a fit; otherwise the date is
        // placed below the time.
        val shouldOverflow = !isStacked && fits

        val timeBaseline = timePlaceable[FirstBaseline]
        val dateBaseline = datePlaceable[FirstBaseline]
        // Example: baselines of 20 and 14 give alignLine 20, so the time sits at y 0 and the date
        // at y 6; heights of 28 and 20 then give a total of max(28, 26) = 28.
        val alignLine = max(timeBaseline, dateBaseline)

        val totalHeight = if (!isStacked) {
            maxOf(
                alignLine - timeBaseline + timePlaceable.height,
                alignLine - dateBaseline + datePlaceable.height
            )
        } else {
            timePlaceable.height + datePlaceable.height
        }

        return layout(constraints.maxWidth, totalHeight) {
            if (shouldOverflow) {
                timePlaceable.placeRelative(0, alignLine - timeBaseline)
                datePlaceable.placeRelative(timePlaceable.width + spacingPx, alignLine - dateBaseline)
            } else {
                timePlaceable.placeRelative(0, 0)
                datePlaceable.placeRelative(0, timePlaceable.height)
            }
        }
    }
}
