package app.common

import android.util.Log
import java.io.Closeable
import java.io.IOException

/** Closing that logs a failure, under the name app.util.WorkTaskRunnable uses. */
object CloseUtils {
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
