package app.tracks

import android.media.Spatializer

/*
 * Stand-ins for the player's track selector internals (its spatializer watch), under the names the merged class
 * app.analytics.Session uses in its role 6.
 */

/** The track selector that must choose again when the spatializer's state changes. */
fun interface TrackSelectorHost {
    fun invalidate()
}

/** Asks [trackSelector] to choose again on every spatializer change. */
class SpatializerListener(private val trackSelector: TrackSelectorHost) : Spatializer.OnSpatializerStateChangedListener {
    override fun onSpatializerEnabledChanged(spatializer: Spatializer, enabled: Boolean) {
        trackSelector.invalidate()
    }

    override fun onSpatializerAvailableChanged(spatializer: Spatializer, available: Boolean) {
        trackSelector.invalidate()
    }
}
