package graphics

/** A Compose graphics transform matrix. */
typealias BookingFormFragment = androidx.compose.ui.graphics.Matrix
