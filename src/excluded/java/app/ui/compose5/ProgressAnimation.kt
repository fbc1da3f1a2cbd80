/*
 * Animates the given Animatable to target over a 100 millisecond tween with D_2.d easing,
 * suspending until the animation ends or is cancelled; the scope argument is unused.
 */
package app.ui.compose5

import B.D_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ProgressAnimation(
    val animatable: Animatable<Float, AnimationVector1D>,
    val target: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(target, tween(100, easing = D_2.d))
    }
}
