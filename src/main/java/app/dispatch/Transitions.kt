package app.dispatch

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** Compose's fade transitions, as the navigation transitions build them (bit 2 of [defaults]: from/to fully transparent). */
object Transitions {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fadeIn(spec: FiniteAnimationSpec<Float>, defaults: Int): EnterTransition = fadeIn(animationSpec = spec)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fadeOut(spec: FiniteAnimationSpec<Float>, defaults: Int): ExitTransition = fadeOut(animationSpec = spec)
}
