/*
 * Settles a fling on an item. The decay animation predicts where the current offset would coast
 * under the negated release velocity. That point is rounded to an item index, and the state's
 * animatable then animates to that item's offset with the state's animation spec.
 */
package ui.carousel

import app.anim.Animationadapter
import app.animation.DecayAnimation
import app.animation.calculateTargetValue
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import kotlin.math.sign

internal class CarouselFlingSnap(
    private val decayAnimation: DecayAnimation,
    private val state: SliderState,
    private val velocity: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val decayed = decayAnimation.calculateTargetValue(state.animatable.value, -velocity)
        // Round to the nearest item once more than half of it has been passed.
        val rounded = if (abs(decayed.toInt()) % state.itemSize() > (state.itemSize() / 2f)) 1 else 0
        // With itemSize 100, a prediction of 260 leaves 60 > 50 and gives index 3, while 250 gives
        // index 2.
        val targetIndex = ((abs(decayed) / state.itemSize()).toInt() + rounded).toFloat()

        val singleStep = state.itemSpacing() + state.itemSize()
        val rawTarget = sign(decayed) * (singleStep * targetIndex)
        val maxOffset = (state.itemSpacing() + state.itemSize()) * (state.itemCount() - 1).toFloat()
        // Negative predictions clamp to 0, and the last item's offset is the upper cap.
        val clampedTarget = rawTarget.coerceIn(0f, maxOffset)

        state.animatable.animateTo(clampedTarget, state.animationSpec, block = Animationadapter(24, state))
    }
}
