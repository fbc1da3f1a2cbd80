package placeholder

import androidx.compose.ui.graphics.Brush

/** A placeholder's highlight: the brush it draws with at [progress] of its animation over an area of [size] (packed). */
fun interface PlaceholderHighlight {
    fun brush(size: Long, progress: Float): Brush
}
