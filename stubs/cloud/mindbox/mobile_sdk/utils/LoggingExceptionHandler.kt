// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): runs a block and logs, instead
// of throwing, what it throws.
package cloud.mindbox.mobile_sdk.utils

import android.util.Log

object LoggingExceptionHandler {
    /** The block's result, or defaultValue when it throws. */
    fun <T> runCatching(defaultValue: T, block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            Log.e("Mindbox", "Mindbox caught unhandled error", e)
            defaultValue
        }

    fun runCatching(block: () -> Any?) {
        runCatching(Unit) { block(); Unit }
    }
}
