/*
 * Releases one latch count when notified, either as a completion listener or as a task callback.
 * It ignores the error or task it receives, and onTask returns null.
 */
package app.async

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import tasks.TaskCallback

internal class LatchCompletionListener(private val latch: CountDownLatch) : CompleteListener, TaskCallback {
    override fun onTask(task: Task<*>): Any? {
        latch.countDown()
        return null
    }

    override fun onComplete(error: Throwable?) {
        latch.countDown()
    }
}
