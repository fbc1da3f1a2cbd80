/*
 * Runs one of several periodic jobs on a timer thread, picking the job by kind and casting target
 * to the type that job needs. The jobs are: requesting a payment status URL, forwarding ticks,
 * timeouts and tour polling, nudging a progress bar, launching an analytics coroutine, or posting
 * work to the main thread or to a handler. Kind 1 and the fallback branch pass this task itself
 * along, so the posted step can read action.
 */
package app.dialogs

import android.os.Handler

import cloud.mindbox.mobile_sdk.managers.LifecycleManager

import java.util.Random
import java.util.TimerTask

import analytics.AnalyticsUtils
import analytics.LaunchBlock
import app.advert.ApiUrls
import app.async2.CoroutineLauncher
import app.parsing.RequestHelper
import app.search2.TourPoller
import app.tours.SerpFragment
import app.ui.behavior.TaskRunnable
import handlers.HandlerHolder
import scheduling.TimeoutHandler
import timing.TickReceiver

// One timer task class shared by several callers; kind selects what runs on each tick
class DispatchTask(
    val kind: Int,
    val target: Any
) : TimerTask() {
    /** The target under the name the posted loading-bar step (ScreenTask 23) reads it by. */
    @JvmField
    val action: Any = target

    /**
     * Called on the Timer's thread. Every branch casts target without checking, so a kind paired
     * with the wrong target type throws ClassCastException inside the timer.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val frag = target as PaymentStatusFragment
                // The query text is appended directly, with no separator before key=, so the base
                // URL must already end where a parameter can begin.
                val url = ApiUrls.PAYMENT_STATUS_URL +
                    "key=" + "YOUR_API_KEY" +
                    "&uuid=" + frag.orderId
                RequestHelper.startGetRequest(
                    frag,
                    frag.getActivity(),
                    url,
                    false
                )
            }
            1 -> {
                val dialog = target as EmailConfirmDialog
                // Hops to the main thread. getActivity()!! throws if the dialog is no longer
                // attached when the tick fires.
                dialog.getActivity()!!.runOnUiThread(
                    TaskRunnable(4, this)
                )
            }
            2 -> {
                val receiver = target as TickReceiver
                receiver.onTick()
            }
            3 -> {
                val handler = target as TimeoutHandler
                handler.onTimeout()
            }
            4 -> {
                val poller = target as TourPoller
                poller.fetchResults()
            }
            5 -> {
                val fragment = target as SerpFragment
                // Each tick adds 0, 1 or 2 while the bar is below 100, so 98 may become 98, 99 or
                // 100. Once the bar reaches 100 or more it stops changing.
                val bar = fragment.getRootBinding().progressBar!!
                var progress = bar.getProgress()
                if (progress < 100) {
                    progress += Random().nextInt(3)
                    fragment.getRootBinding()
                        .progressBar!!
                        .setProgress(progress)
                }
            }
            6 -> {
                // The cast only checks the target's type; the value itself is unused, and the
                // launched block is built from nulls.
                target as LifecycleManager
                CoroutineLauncher.launch(
                    AnalyticsUtils.scope,
                    null,
                    null,
                    LaunchBlock(
                        null,
                        null,
                        null
                    ),
                    3
                )
            }
            else -> {
                // Any kind outside 0 to 6 lands here, so the target must be a HandlerHolder whose
                // handler is an Android Handler. The posted ScreenTask 23 receives this task.
                val holder = target as HandlerHolder
                val handler = holder.handler as Handler
                handler.post(
                    app.ui.behavior.ScreenTask(23, this)
                )
            }
        }
    }
}
