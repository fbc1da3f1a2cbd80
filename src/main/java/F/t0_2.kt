package F

/** Compose's scroll orientation (Vertical, Horizontal), under its shrunk name. */
typealias t0_2 = androidx.compose.foundation.gestures.Orientation
