package app.tours

import android.os.Handler
import android.util.DisplayMetrics
import app.util.WorkTaskRunnable
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * One tick of the search screen's panel collapse: runs on the Timer thread and hands the step (WorkTaskRunnable
 * kind 2, which cancels [timer] once the panel is collapsed) to [handler]'s thread.
 */
class EmailChanged(
    val handler: Handler,
    val screen: SerpFragment,
    val metrics: DisplayMetrics,
    val timer: Timer
) : TimerTask() {
    private val extra = Ref.IntRef()

    override fun run() {
        handler.post(WorkTaskRunnable(screen, metrics, timer, extra, 2))
    }
}
