/*
 * Sets up a cached draw step that splits the available width into one segment per range value. It
 * starts an animation of progress toward the left edge of the segment for index, then draws
 * through BehindDrawer with startColor as the outline and endColor as the moving segment.
 */
package app.ui.compose5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgressDrawModifier(
    val range: IntRange,
    val index: Int,
    val scope: CoroutineScope,
    val progress: Animatable<Float, AnimationVector1D>,
    val startColor: Color,
    val endColor: Color,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(d: CacheDrawScope): DrawResult {
        // Example: range 1..4, index 3 and width 400 give a segment width of 100 and place 2, so
        // progress animates to 200; an index outside range gives place -1.
        val place = range.indexOf(index)
        // One segment per value of the range, full height
        val size = Size(d.size.width / range.count(), d.size.height)
        // A new animation is launched each time this block runs, and Animatable cancels any
        // animation still in progress.
        scope.launch(block = ProgressAnimation(progress, place * size.width))
        return d.onDrawBehind(BehindDrawer(startColor, progress, endColor, size))
    }
}
