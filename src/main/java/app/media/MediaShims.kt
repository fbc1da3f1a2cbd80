package app.media

import android.content.Context

/* The player library's helpers under the names the merged class app.analytics.Session uses. */

/** Makes handlers on a looper. */
typealias HandlerFactory = androidx.media3.common.util.Clock

/** A handler made by a [HandlerFactory]. */
typealias TaskHandler = androidx.media3.common.util.HandlerWrapper

/** State checks. */
typealias MediaAssertions = androidx.media3.common.util.Assertions

/** Device facts that decide whether spatial audio is followed. */
object MediaUtil {
    /** True on cars, where the spatializer is not followed. */
    @JvmStatic
    fun isFeatureSupported(context: Context): Boolean = androidx.media3.common.util.Util.isAutomotive(context)
}
