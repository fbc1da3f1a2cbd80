/* The design system's loader: its size (style) and its colour. */
package progress

import androidx.compose.ui.graphics.Color

/** Loader sizes: the indicator's diameter and stroke width, in dp. */
enum class ProgressStyle(@JvmField val diameter: Float, @JvmField val stroke: Float) {
    M(24f, 3f),
}

sealed class ProgressColor {
    /** A colour given by the caller. */
    data class Custom(val color: Color) : ProgressColor()
}
