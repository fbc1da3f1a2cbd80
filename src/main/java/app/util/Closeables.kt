package app.util

import java.io.Closeable

/** Closing without caring for failures, under the name the merged class app.analytics.Session uses. */
object Closeables {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
