package overscroll

import android.widget.EdgeEffect
import androidx.core.widget.EdgeEffectCompat

/** Compose's overscroll effect under the shrunk name app.util2.AppUtils uses. */
typealias OverscrollEffect = androidx.compose.foundation.OverscrollEffect

/** Edge effect helpers. */
object EdgeEffects {
    @JvmStatic
    fun getDistance(effect: EdgeEffect): Float = EdgeEffectCompat.getDistance(effect)
}

/** The platform fling's physics: friction and deceleration (ln 0.78 / ln 0.9). */
object FlingConstants {
    @JvmField val friction: Float = 0.015f
    @JvmField val decelerationRate: Double = Math.log(0.78) / Math.log(0.9)
    @JvmField val decelerationMinusOne: Double = decelerationRate - 1.0
}
