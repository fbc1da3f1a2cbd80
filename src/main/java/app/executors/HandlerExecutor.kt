package app.executors

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/** An executor that runs tasks on [handler]'s thread ([kind] 0), under the name Session uses. */
class HandlerExecutor(private val kind: Int, private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
