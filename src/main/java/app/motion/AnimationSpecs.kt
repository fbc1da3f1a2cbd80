package app.motion

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec

/** Compose's animation specs, as the navigation transitions build them. */
object AnimationSpecs {
    /** tween(durationMillis, delayMillis, easing); bit 4 of [defaults] leaves the easing at FastOutSlowIn. */
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<Float> =
        TweenSpec(durationMillis, delayMillis, if (easing == null || defaults and 4 != 0) FastOutSlowInEasing else easing)
}
