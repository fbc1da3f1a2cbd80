/*
 * Small Compose helpers: a remembered spline-based float decay for flings, and fixed fade
 * transitions for content entering and leaving.
 */
package animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composer
import app.tasks2.ComposerUtils

/** The platform's fling decay, remembered. */
object DecaySpecs {
    @JvmStatic
    fun rememberSplineDecay(composer: Composer): DecayAnimationSpec<Float> =
        ComposerUtils.callFor(composer) { rememberSplineBasedDecay<Float>() }
}

/** Default enter and exit transitions (fading). */
object Transitions {
    /**
     * Both arguments are ignored, so every call returns a default fadeIn. exitTransition below
     * works the same way and returns a default fadeOut.
     */
    @JvmStatic
    fun enterTransition(spec: Any?, defaults: Int): EnterTransition = fadeIn()

    @JvmStatic
    fun exitTransition(spec: Any?, defaults: Int): ExitTransition = fadeOut()
}
