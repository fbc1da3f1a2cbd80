/*
 * Holds one of several unrelated states, chosen by the constructor and recorded in mode: an IPC
 * messaging client (modes 4 and 0), a saved navigation entry (3), a reference-counted looper
 * thread (2), a date-time accessor with formatting settings (5), or flow buffering parameters (1).
 * The same four fields carry each state, and each method casts them to the types its own mode
 * stores, so a method is only meant for objects of its matching mode. The messaging modes queue
 * requests on a connection and replace it when it refuses one. The looper mode starts a thread on
 * the first acquire and stops it on the last release, under a lock on context.
 */
package app.messenger

import android.content.Context
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import app.bundles.BundleBuilder
import app.checks.Assertions
import app.collections.Maps
import app.errors.SavedStateErrors
import app.flow.FlowSource
import app.ipc.IpcConnection
import app.ipc.IpcRequest
import app.navigation.BackStackEntry
import app.overflow.BufferSetting
import app.savedstate.SavedStateController
import app.taskapi.Task
import app.threads.NamedThreadFactory
import app.time.AccessorBase
import app.time.calendar.CalendarSystem
import app.time.calendar.IsoCalendarSystem
import app.time.fields.DateField
import app.time.fields.DateQuery
import app.time.fields.Queries
import app.time.fields.StandardField
import app.time.format.Formatter
import app.time.format.OverrideAccessor
import app.time.values.CalendarDate
import app.time.values.Zone
import app.time.readLong
import app.time.runQuery
import app.time.supportsField
import app.time.format.calendarSystem
import com.google.android.gms.internal.measurement.Z1_2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.CoroutineContext
import org.threeten.bp.DateTimeException

/**
 * Shared holder whose fields mean different things depending on [mode].
 */
public class MessengerClient {
    /**
     * Only toString branches on this; every other method assumes the right mode and just casts the
     * fields.
     */
    public val mode: Int

    /**
     * Application context in modes 4 and 0, entry id in 3, a plain lock object in 2, the possibly
     * wrapped accessor in 5, the flow source in 1.
     */
    public val context: Any

    /**
     * Executor in modes 4 and 0, entry arguments in 3, the thread's Looper in 2 while held, the
     * formatter locale in 5, the buffer setting in 1.
     */
    public var scheduler: Any? = null

    /**
     * IpcConnection or MessengerConnection in modes 4 and 0, saved-state bundle in 3, the
     * HandlerThread in 2, the decimal style in 5, the coroutine context in 1.
     */
    public var handler: Any? = null

    /**
     * Number of holders of the looper in mode 2 and destination id in mode 3. In mode 5 it decides
     * whether failed reads throw (0) or yield null (positive); that constructor leaves it at 0.
     */
    public var refCount: Int = 0

    /** The id the next one-way request takes (TaskRunnable's sends). */
    public var nextRequestId: Int = 0

    /**
     * Creates its own single-thread scheduled executor and an IpcConnection pointing back at this
     * client, which queueIpcRequest then uses.
     */
    public constructor(context: Context) {
        mode = 4
        val service = Executors.newSingleThreadScheduledExecutor()
        handler = IpcConnection(this)
        refCount = 1
        this.context = context.applicationContext
        scheduler = service
    }

    /**
     * Uses the caller's executor with a MessengerConnection for queueRequest and send; getInstance
     * builds the shared client this way.
     */
    public constructor(context: Context, scheduler: ScheduledExecutorService) {
        mode = 0
        handler = MessengerConnection(this)
        refCount = 1
        this.scheduler = scheduler
        this.context = context.applicationContext
    }

    /**
     * Captures a back-stack entry's id, destination and arguments, plus a fresh bundle for its
     * saved state.
     */
    public constructor(entry: BackStackEntry, destinationId: Int) {
        mode = 3
        context = entry.id
        refCount = destinationId
        val holder = entry.stateHolder
        scheduler = holder.arguments()
        Maps.empty()
        val pairs = arrayOf<Pair<String, Any?>>()
        // With no pairs this is an empty bundle, which is kept in handler and then passed to
        // performSave to receive the entry's state.
        val bundle: Bundle = BundleBuilder.bundleOf(*pairs)
        handler = bundle
        (holder.savedStateController as SavedStateController).performSave(bundle)
    }

    /**
     * Restores mode 3 from the same keys; a missing id string goes to
     * SavedStateErrors.keyNotFound, and the other three keys are read through Z1_2.
     */
    public constructor(state: Bundle) {
        mode = 3
        context = state.getString("nav-entry-state:id") ?: SavedStateErrors.keyNotFound("nav-entry-state:id")
        refCount = Z1_2.v(state, "nav-entry-state:destination-id")
        scheduler = Z1_2.z(state, "nav-entry-state:args")
        handler = Z1_2.z(state, "nav-entry-state:saved-state")
    }

    /**
     * Starts with no thread and a count of 0, which acquireLooper's state check requires; the new
     * Any() only serves as the lock.
     */
    public constructor() {
        mode = 2
        context = Any()
        scheduler = null
        handler = null
        refCount = 0
    }

    /**
     * Applies the formatter's calendar override to [temporal] before storing it.
     */
    public constructor(temporal: AccessorBase, formatter: Formatter) {
        mode = 5
        var accessor = temporal
        // A null override leaves the temporal stored unwrapped.
        var overrideChrono: IsoCalendarSystem? = formatter.calendarSystem
        if (overrideChrono != null) {
            val temporalChrono = accessor.runQuery(Queries.CHRONOLOGY) as CalendarSystem?
            val temporalZone = accessor.runQuery(Queries.ZONE) as Zone?
            if (temporalChrono == overrideChrono) {
                // An override equal to the temporal's own chronology is dropped, so no wrapping
                // happens.
                overrideChrono = null
            }
            if (overrideChrono != null) {
                val effectiveChrono: CalendarSystem = overrideChrono
                var effectiveDate: CalendarDate? = null
                // With an epoch day the date is converted via CalendarDate.from. Otherwise, unless
                // the override is ISO and the temporal has no chronology, any supported date-based
                // field makes the override invalid. For example, a time-only temporal with ISO
                // override and no chronology passes with a null date.
                if (accessor.supportsField(StandardField.EPOCH_DAY)) {
                    effectiveDate = CalendarDate.from(accessor)
                } else if (overrideChrono !== IsoCalendarSystem.INSTANCE || temporalChrono != null) {
                    for (field in StandardField.values()) {
                        if (field.isDateBased() && accessor.supportsField(field)) {
                            throw DateTimeException("Invalid override chronology for temporal: " + overrideChrono + " " + accessor)
                        }
                    }
                }
                // Reads through this wrapper see the override chronology and, when computed, the
                // converted date; the zone is the temporal's own.
                accessor = OverrideAccessor(effectiveDate, accessor, effectiveChrono, temporalZone)
            }
        }
        context = accessor
        scheduler = formatter.locale
        handler = formatter.decimalStyle
    }

    /**
     * Stores the caller's count, setting, source and context unchanged.
     */
    public constructor(refCount: Int, setting: BufferSetting, source: FlowSource, coroutineContext: CoroutineContext) {
        mode = 1
        context = source
        this.refCount = refCount
        scheduler = setting
        handler = coroutineContext
    }

    /**
     * Reads from the mode-5 accessor; a DateTimeException propagates when refCount is 0 or below
     * and becomes null when it is positive.
     */
    public fun getFieldValue(field: DateField): Long? {
        try {
            return (context as AccessorBase).readLong(field)
        } catch (e: DateTimeException) {
            if (refCount <= 0) {
                throw e
            }
            return null
        }
    }

    public fun queryValue(query: DateQuery): Any? {
        val temporal = context as AccessorBase
        val value = temporal.runQuery(query)
        // Only exactly 0 throws here, so with refCount -1 getFieldValue rethrows while this
        // returns null.
        if (value == null && refCount == 0) {
            throw DateTimeException("Unable to extract value: " + temporal.javaClass)
        }
        return value
    }

    /**
     * Two acquires give refCount 2 and the same Looper; the thread is created only when none is
     * held.
     */
    public fun acquireLooper(): Looper {
        synchronized(context) {
            if (scheduler == null) {
                Assertions.checkState(refCount == 0 && handler == null)
                val thread = HandlerThread("ExoPlayer:Playback", -16)
                handler = thread
                thread.start()
                // A HandlerThread's looper getter waits until the started thread has prepared its
                // Looper.
                scheduler = (handler as HandlerThread).looper
            }
            refCount++
            return scheduler as Looper
        }
    }

    public fun releaseLooper() {
        synchronized(context) {
            // Every acquire must be matched by one release; releasing at 0 fails this check.
            Assertions.checkState(refCount > 0)
            // The last release quits the thread and clears both fields so the next acquire starts
            // a new one.
            if (--refCount == 0) {
                val thread = handler as HandlerThread?
                if (thread != null) {
                    thread.quit()
                    handler = null
                    scheduler = null
                }
            }
        }
    }

    /**
     * Synchronized on the client so replacing the connection and sending cannot interleave with
     * another queue call.
     */
    @Synchronized
    public fun queueIpcRequest(request: IpcRequest): Task {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            val text = request.toString()
            // 9 is the length of "Queueing ", so the builder is sized exactly.
            val capacity = text.length + 9
            Log.d("MessengerIpcClient", StringBuilder(capacity).append("Queueing ").append(text).toString())
        }
        // If the current connection refuses the request, a new one replaces it and takes the
        // request; callers wait on the returned completion task.
        if (!(handler as IpcConnection).sendRequest(request)) {
            val connection = IpcConnection(this)
            handler = connection
            connection.sendRequest(request)
        }
        return request.completion.task
    }

    @Synchronized
    public fun queueRequest(request: MessengerRequest): Task {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing " + request.toString())
        }
        // Same refuse-and-replace rule as queueIpcRequest, for the mode-0 MessengerConnection.
        if (!(handler as MessengerConnection).sendRequest(request)) {
            val connection = MessengerConnection(this)
            handler = connection
            connection.sendRequest(request)
        }
        return request.completion.task
    }

    /** Queues a one-way request on the messenger connection. */
    public fun send(request: MessengerRequest): Task = queueRequest(request)

    override fun toString(): String {
        when (mode) {
            5 -> return (context as AccessorBase).toString()
            else -> return super.toString()
        }
    }

    public companion object {
        public var instance: MessengerClient? = null

        @JvmStatic
        @Synchronized
        public fun getInstance(context: Context): MessengerClient {
            // The first call fixes the shared client over a one-thread named pool that cannot be
            // reconfigured; later calls ignore their context.
            if (instance == null) {
                instance = MessengerClient(
                    context,
                    Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(1, NamedThreadFactory("MessengerIpcClient"))
                    )
                )
            }
            return instance!!
        }
    }
}
