/*
 * Runs a fling on the node's flingAnimation using the given velocity's component along the node's
 * orientation. The velocity is flipped for right-to-left horizontal layouts. The returned amount
 * is then turned back into an (x, y) pair on that same axis.
 */
package ui.scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Velocity
import com.google.android.gms.internal.measurement.E1_2
import kotlinx.coroutines.CoroutineScope

class FlingAnimationLambda(
    val node: ScrollableNode,
    val velocity: Velocity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val density = node.flingAnimation
        // For example, a velocity of (300, 0) on a reversed horizontal node becomes (-300, 0), so
        // -300 is passed to fling.
        val multiplier = if (node.isReversed()) -1f else 1f

        val scaledVelocity = velocity * multiplier

        val axisVelocity = when (node.orientation) {
            Orientation.Vertical -> scaledVelocity.y
            else -> scaledVelocity.x
        }

        val remaining = density.fling(axisVelocity)
        val remaining1D = remaining.toFloat()

        val orientation = node.orientation
        // Only the component on the node's axis carries the result, and the other component is
        // zero.
        val x0 = when (orientation) {
            Orientation.Horizontal -> remaining1D
            else -> 0f
        }
        val y0 = when (orientation) {
            Orientation.Vertical -> remaining1D
            else -> 0f
        }

        E1_2.i(x0, y0)
    }
}
