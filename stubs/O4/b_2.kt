// Stand-in for a class that R8 merged out of several library helpers of the same shape (two fields,
// a and b): an emoji text watcher's holder, a codec holder and Ktor's logcat logger, which logs
// through the android.util.Log method held in b and falls back to the logger held in a.
package O4

import io.ktor.client.plugins.logging.Logger
import java.lang.reflect.Method

class b_2() : Logger {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null

    constructor(a: Any?, b: Any?) : this() {
        this.a = a
        this.b = b
    }

    override fun log(message: String) {
        val method = b as? Method
        if (method != null) {
            try {
                method.invoke(null, "Ktor Client", message)
                return
            } catch (e: Throwable) {
            }
        }
        (a as? Logger)?.log(message)
    }
}
