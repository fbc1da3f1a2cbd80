/*
 * Bundles five captured values into a Runnable whose run() switches on kind to do one of several
 * jobs: passing a work id to handlers, stepping a fragment's panel animation, releasing an audio
 * track, forwarding values to static methods, scheduling a transport event, or writing user
 * metadata for a session. The roles of target, source, firstArg and secondArg differ per kind, and
 * each branch casts them to the types it expects. A caller must therefore pair each kind with
 * values of matching types, or run() fails with a ClassCastException. Shared state lives outside
 * this class, in the fragment's bindings, AudioOutput's static counter, and the metadata store.
 */
package app.util

import android.media.AudioTrack
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import app.audio.AudioListener
import app.callbacks.GuardedTask
import app.common.CloseUtils
import app.metadata.UserMetadata
import app.tasks.PostedTask
import app.telemetry.MetadataJson
import app.telemetry.UserDataStore
import app.tour.search.WorkGenerationalId
import app.tours.EmailChanged
import app.tours.SerpFragment
import app.transport.TransportDestination
import app.transport.TransportEvent
import app.transport.backend.DecoratingBackend
import app.transport.callback.ScheduleCallback
import app.transport.scheduling.EventScheduler
import app.transport.store.EventStore
import app.util4.AudioOutput
import app.util4.AudioTrackInfo
import app.work.WorkConfig
import io.appmetrica.analytics.impl.F0_2
import io.appmetrica.analytics.impl.L0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Timer
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import ru.ok.tracer.lite.crash.report.TracerCrashReportLite

/**
 * Runs one of several tasks, chosen by [kind], on the captured values.
 */
class WorkTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Builds a kind 8 task with the arguments reordered: entries become target, metadata source,
     * sessionId firstArg and keyData secondArg.
     */
    constructor(metadata: UserMetadata?, sessionId: String?, keyData: Map<*, *>?, entries: List<*>?) :
        this(entries, metadata, sessionId, keyData, 8)

    override fun run() {
        // Any kind other than 0 to 7 falls into the metadata-writing else branch, not only 8.
        when (kind) {
            0 -> {
                val items = target as List<AnnotationKind>
                for (item in items) {
                    // Each item handles the work spec id before the batch call below receives the
                    // same list.
                    item.handle((source as WorkGenerationalId).workSpecId)
                }
                // Runs after the loop, so the config and database get the list only once every
                // item has seen the id.
                ClickableHolder.handleAll(firstArg as WorkConfig, secondArg as WorkDatabase, items)
            }

            1 -> {
                val handler = firstArg as Handler
                val metrics = secondArg as DisplayMetrics
                val fragment = target as SerpFragment
                fragment.rootBinding.overlayView.visibility = View.GONE
                val timer = source as Timer
                // Hides the overlay, then schedules a repeating task with a 15 ms delay and a 15
                // ms period; the task is also given the timer it runs on.
                timer.schedule(EmailChanged(handler, fragment, metrics, timer), 15, 15)
                // Clears any vertical shift on the content view once the timer is started.
                fragment.rootBinding.contentView.translationY = 0f
            }

            // Each run shrinks both the panel and the title by one pixel of height; width -1 is
            // MATCH_PARENT.
            2 -> {
                val fragment = target as SerpFragment
                val overlay = fragment.rootBinding.overlayView
                overlay.visibility = View.GONE
                val panel = fragment.rootBinding.panelView
                val currentPanel = fragment.rootBinding.panelView
                // Replaces the params rather than editing them, so a panel height of 300 becomes
                // 299.
                val layoutParams = RelativeLayout.LayoutParams(
                    -1,
                    currentPanel.layoutParams.height - 1,
                )
                panel.layoutParams = layoutParams
                val title = fragment.headerBinding.titleView as TextView
                val currentTitle = fragment.headerBinding.titleView as TextView
                val layoutParams2 = LinearLayout.LayoutParams(
                    -1,
                    currentTitle.layoutParams.height - 1,
                )
                title.layoutParams = layoutParams2
                val shrunkTitle = fragment.headerBinding.titleView as TextView
                // Returns early while the title is still taller than 52 dp and the panel height is
                // above 0; with density 2, a 110 px title is over the 104 px limit, so this step
                // ends here.
                if (!(shrunkTitle.layoutParams.height.toFloat() <= 52 * (source as DisplayMetrics).density)) {
                    val shrunkPanel = fragment.rootBinding.panelView
                    if (shrunkPanel.layoutParams.height > 0) {
                        return
                    }
                }
                (firstArg as Timer).cancel()
                // Reached once either limit is hit. The timer is already cancelled, the container
                // is hidden, and the title is fixed at (element + 52) dp; element 10 at density 2
                // gives 124 px.
                val container = fragment.rootBinding.panelContainer
                container.visibility = View.GONE
                (fragment.headerBinding.titleView as TextView).layoutParams =
                    LinearLayout.LayoutParams(
                        -1,
                        (((secondArg as Ref.IntRef).element + 52) * (source as DisplayMetrics).density).toInt()
                    )
            }

            3 -> {
                val audioTrack = target as AudioTrack
                val listener = source as AudioListener?
                val handler = firstArg as Handler
                val trackInfo = secondArg as AudioTrackInfo?
                try {
                    // Flush comes before release. The finally block still posts to the listener
                    // and decrements the counter if either call throws.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Posts only when a listener exists and the handler's looper thread is alive,
                    // so nothing is queued to a dead thread.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(PostedTask(26, listener, trackInfo))
                    }
                    // The lock guards the shared pending count; the release that brings it to zero
                    // shuts down the executor and nulls the field.
                    synchronized(AudioOutput.releaseLock) {
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }

            // Kinds 4, 5 and 6 only cast the captured values and pass them, in this order, to a
            // static method on the target's class.
            4 -> {
                val payment = target as F0_2
                val name = source as String
                val first = firstArg as String
                val second = secondArg as String
                F0_2.a(payment, name, first, second)
            }

            5 -> {
                val reporter = target as L0_2
                val name = source as String
                val message = firstArg as String
                val details = secondArg as PluginErrorDetails
                L0_2.a(reporter, name, message, details)
            }

            6 -> {
                val report = target as TracerCrashReportLite
                val name = source as String
                val throwable = firstArg as Throwable
                val message = secondArg as String
                TracerCrashReportLite.b(report, name, throwable, message)
            }

            7 -> {
                val destination = source as TransportDestination
                val backendName = destination.backendName
                val callback = firstArg as ScheduleCallback
                val event = secondArg as TransportEvent
                val scheduler = target as EventScheduler
                val logger: Logger = EventScheduler.logger
                try {
                    // An unregistered backend name is not thrown; it reaches the callback as an
                    // IllegalArgumentException with the name in its message.
                    val backend = scheduler.backendRegistry.findBackend(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The event is decorated before the store runs the guarded task in its
                        // critical section; the null result is reported only after that returns.
                        val decoratedEvent = (backend as DecoratingBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = GuardedTask(scheduler, destination, decoratedEvent, 8)
                        (guard as EventStore).runCritical(task)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Exceptions from lookup, decoration or storage go to the callback instead of
                    // propagating out of run().
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }

            else -> {
                // Writes three parts for the session: user id, key data and entries; each is
                // skipped on its own condition.
                val metadata = source as UserMetadata
                val currentUserId = (metadata.userIdRef as AtomicMarkableReference<*>).reference as String?
                val sessionId = firstArg as String?
                val dataStore = metadata.dataStore as UserDataStore
                // The user-data file is written only when a user id is set, as JSON with a userId
                // key.
                if (currentUserId != null) {
                    val userId = (metadata.userIdRef as AtomicMarkableReference<*>).reference as String?
                    val file: File = dataStore.fileStore.sessionFile(sessionId, "user-data")
                    // Declared outside the try so finally can close it; it is still null if
                    // opening the file fails.
                    var writer: BufferedWriter? = null
                    try {
                        val json: JSONObject = MetadataJson()
                        json.put("userId", userId)
                        val serialized = json.toString()
                        val stream = FileOutputStream(file)
                        val charset = UserDataStore.CHARSET
                        writer = BufferedWriter(OutputStreamWriter(stream, charset))
                        writer.write(serialized)
                        writer.flush()
                    } catch (e: Exception) {
                        // Failures are only logged, so key data and entries are still written
                        // afterwards.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        CloseUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }
                val keyData = secondArg as Map<*, *>
                // An empty map leads to no key-data write, and an empty list below leads to no
                // entries write.
                if (!keyData.isEmpty()) {
                    dataStore.writeKeyData(keyData, sessionId, false)
                }
                val entries = target as List<*>
                if (!entries.isEmpty()) {
                    dataStore.writeEntries(sessionId, entries)
                }
            }
        }
    }
}
