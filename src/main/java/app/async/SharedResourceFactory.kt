package app.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

// Creates the shared single-thread executor (kind 0) or a main-thread handler (any other kind).
internal class SharedResourceFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // One thread, so tasks submitted here run one at a time in submission order.
            0 -> Executors.newFixedThreadPool(1)
            else -> Handler(Looper.getMainLooper())
        }
    }

    companion object {
        @JvmField
        val EXECUTOR_FACTORY = SharedResourceFactory(0)

        @JvmField
        val HANDLER_FACTORY = SharedResourceFactory(1)

        /** The names LazyHolder reads the two factories by. */
        @JvmField
        val backgroundExecutor = EXECUTOR_FACTORY

        @JvmField
        val mainHandler = HANDLER_FACTORY
    }
}
