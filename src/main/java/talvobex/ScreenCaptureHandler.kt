/*
 * Listens for screenshots of an activity and reports a screenCaptured analytics event tagged with
 * the screen name, then runs an optional callback, ignoring rapid repeat captures.
 */
package talvobex

import android.app.Activity
import android.os.SystemClock
import io.appmetrica.analytics.AppMetrica

class ScreenCaptureHandler(
    private val screenName: String,
    private val callback: Runnable?,
) : Activity.ScreenCaptureCallback {
    /**
     * Starts at zero, so the first capture passes the gate whenever elapsed realtime already
     * exceeds 3000 ms.
     */
    private var lastCaptureTime = 0L

    override fun onScreenCaptured() {
        SystemClock.elapsedRealtime().let { currentTime ->
            // Captures within 3 seconds of the last handled one are ignored
            if (currentTime - lastCaptureTime > 3000L) {
                lastCaptureTime = currentTime

                // An empty screen name skips only the analytics event; the callback below still
                // runs.
                if (screenName.isNotEmpty()) {
                    hashMapOf<String, Any>("screen" to screenName).let {
                        AppMetrica.reportEvent("screenCaptured", it)
                    }
                }

                callback?.run()
            }
        }
    }
}
