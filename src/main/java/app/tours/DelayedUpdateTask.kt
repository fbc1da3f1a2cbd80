/*
 * On each timer tick, posts a work runnable built from its fields to the handler with a 500 ms
 * delay, so it runs on the handler's thread.
 */
package app.tours

import android.os.Handler
import android.util.DisplayMetrics
import app.util.WorkTaskRunnable
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class DelayedUpdateTask(
    val handler: Handler,
    val screen: SerpFragment,
    val metrics: DisplayMetrics,
    val timer: Timer,
    val callback: Ref.IntRef
) : TimerTask() {

    override fun run() {
        handler.postDelayed(WorkTaskRunnable(screen, metrics, timer, callback, 2), 500)
    }
}
