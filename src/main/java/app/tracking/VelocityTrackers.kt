package app.tracking

import androidx.compose.ui.input.pointer.util.VelocityTracker1D

/** The velocity of a wheel scroll, one tracker an axis; the wheel reports deltas, not positions. */
class VelocityTrackers {
    @JvmField
    val horizontal = VelocityTracker1D(isDataDifferential = true)

    @JvmField
    val vertical = VelocityTracker1D(isDataDifferential = true)
}
