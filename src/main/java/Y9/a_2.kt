package Y9

import com.google.firebase.perf.logging.AndroidLogger

/** Firebase Performance's logger under its shrunk name: d() is the shared logger. */
object a_2 {
    @JvmStatic
    fun d(): AndroidLogger = AndroidLogger.getInstance()
}
