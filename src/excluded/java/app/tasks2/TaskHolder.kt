package app.tasks2

import analytics.ComposableLambdaFactory
import app.base.DateCallback
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.LocaleList
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.View
import androidx.appcompat.widget.m1_2
import api.ApiSettings
import bridge.EventLogger
import bytes.Utf8Bytes
import clocks.WallClock
import collection.IntBuffer
import collection.ListMap
import collection.ObjectBuffer
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.gtm.zzbv
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzom
import converter.AuthApi
import ui.carousel.SchedulerProvider
import encoding.Priority
import engine.EngineHandle
import engine.EngineOptions
import engineconfig.Configuration
import eventstore.EventStore
import factories.LazyProvider
import format.TextFormat
import frames.FrameTicker
import gmscommon.Require
import gmscommon.TelemetryOptions
import hits.HitStore
import holder.ValueSource
import http.Body
import http.ContentType
import http.Multipart
import crashlytics.nativebridge.Logger2
import intl.AppLocale
import intl.BaselineShift
import intl.LocaleSet
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import joining.StringTriple
import layout.SharedLambda
import layout.TreeNode
import lifecycle.ChangeTracker
import listeners.TelemetryFailureListener
import logging.CrashLog
import app.base.CriteriaCallback
import app.dispatch6.DelegateHolder
import measurement.Flags
import measurement.MeasurementCore
import measurement.MeasurementRuntime
import measurement.QueuedUpload
import measurement.UploadStatus
import measurement.WorkerComponent
import network.HttpResult
import nodes.NodeApplier
import pipeline.Sink
import pipeline.Stage
import providers.InstanceProvider
import runner.ServiceCall
import scheduling.EventScheduler
import serialization.Saver
import sets.ObjectSet
import singletons.SingletonProvider
import snapshot.MainThread
import snapshot.ThreadIds
import snapshot.ThreadMap
import store.EntryMap
import strings.StringPair
import support.MutableVector
import sync.Monitor
import tasks.ExecutorHolder
import tasks.Holder
import telemetry.TelemetryLogger
import textinput.Preconditions
import timers.UptimeClock
import transport.RuntimeImpl
import transport.SendContext
import uploading.SchedulerConfig
import uploading.TaskScheduler
import uploading.Uploader
import uploading.WorkInitializer
import values.InstanceFactory
import views.ViewAdapter
import workers.ThreadChecks

/**
 * One holder whose three untyped slots, state, extra and handler, mean different things per kind.
 * Each constructor fixes kind and fills the slots that kind's methods cast back, so a method only
 * works on an instance built by the matching constructor.
 */
class TaskHolder : AppState, Preconditions, BaselineShift, Logger2, ComposableLambdaFactory, DateCallback, DelegateHolder, CriteriaCallback, MutableVector, AuthApi {
    @JvmField
    var state: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var handler: Any? = null
    @JvmField
    var kind = 0
    companion object {
        @JvmField
        var sharedInstance: TaskHolder? = null
        @JvmField
        var pendingInstance: TaskHolder? = null

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQueryParameters(url: String, parameters: HashMap<*, *>): String {
            val builder = StringBuilder()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            // With no parameters the URL comes back unchanged.
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return StringPair.concat(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return StringTriple.concat(url, "?", query)
        }
    }
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }
    /**
     * Kind 17 starts with an empty thread map and a plain lock object. Kind 22 uses a random UUID
     * as the multipart boundary. Any other kind gets the Monitor that currentLocales locks on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                state = WeakHashMap<Any, Any>()
                extra = WeakHashMap<Any, Any>()
                handler = WeakHashMap<Any, Any>()
            }
            17 -> {
                state = AtomicReference(ThreadIds.EMPTY)
                handler = Any()
            }
            22 -> {
                val boundary = UUID.randomUUID().toString()
                state = Utf8Bytes.encode(boundary)
                extra = Multipart.MIXED
                handler = ArrayList<Any?>()
            }
            else -> {
                handler = Monitor(6)
            }
        }
    }
    constructor(state: Any?, extra: Any?, handler: Any?, kind: Int) {
        this.kind = kind
        this.state = state
        this.extra = extra
        this.handler = handler
    }
    constructor(context: Context, runtime: MeasurementRuntime) {
        this.kind = 12
        // -1 marks that no telemetry has been sent yet.
        this.handler = AtomicLong(-1L)
        val options = TelemetryOptions("measurement:api")
        val settings = ApiSettings.DEFAULT
        val api = TelemetryLogger.API
        this.extra = TelemetryLogger(context, null, api, options, settings)
        this.state = runtime
    }
    constructor(container: zzbv) {
        this.kind = 26
        val analyticsContext = container.zzd()
        val clock = container.zzr()
        Require.notNull(analyticsContext)
        this.extra = ArrayList<Any?>()
        this.state = HitStore(this, clock)
        this.handler = container
    }
    constructor(handler: Any?) {
        this.kind = 0
        this.state = IntBuffer()
        this.extra = ObjectBuffer()
        this.handler = handler
    }
    constructor(handler: EngineHandle, handler2: Configuration, options: EngineOptions) {
        this.kind = 21
        this.handler = handler
        this.extra = handler2
        this.state = options
    }
    constructor(state: EventLogger) {
        this.kind = 10
        this.handler = Any()
        this.state = state
    }
    constructor(state: MeasurementCore, appId: String, rowIds: ArrayList<*>) {
        this.kind = 14
        this.state = appId
        this.extra = rowIds
        this.handler = state
    }
    constructor(state: MeasurementCore, service: String, priority: QueuedUpload) {
        this.kind = 15
        this.state = service
        this.extra = priority
        this.handler = state
    }
    constructor(contentType: ContentType, saver: Saver, serializer: Holder) {
        this.kind = 25
        this.state = contentType
        this.extra = saver
        this.handler = serializer
    }
    constructor(state: Stage, value: Any?, sink: Sink) {
        this.kind = 19
        this.state = state
        this.handler = value
        this.extra = sink
    }
    constructor(valueProcess: String, consumer: HashMap<String, String>) {
        this.kind = 24
        this.state = valueProcess
        this.extra = consumer
        this.handler = HashMap<Any, Any>()
    }
    constructor(url: ValueSource, parent: TaskHolder?) {
        this.kind = 8
        this.state = url
        this.extra = parent
        // The current value is captured so that run() can detect a later change.
        this.handler = url.value
    }
    constructor(state: Context, locationManager: LocationManager) {
        this.kind = 3
        this.handler = EntryMap()
        this.state = state
        this.extra = locationManager
    }
    constructor(state: Holder) {
        this.kind = 23
        this.state = state
        this.extra = Choreographer.getInstance()
        this.handler = FrameTicker(this)
    }
    constructor(state: View) {
        this.kind = 1
        this.state = state
        this.handler = lazy(LazyThreadSafetyMode.NONE, SharedLambda(21, this))
        this.extra = ViewAdapter(state)
    }
    /**
     * Kinds 7 and 16 build a new object on every call. Every other kind returns the value for the
     * current thread. The main thread reads extra with no lock; other threads look themselves up
     * in the current map and get null when they have no entry.
     */
    override fun get(): Any? {
        when (kind) {
            7 -> {
                val wallClock = WallClock(10)
                val uptimeClock = UptimeClock(10)
                val scheduler = (state as SchedulerProvider).get() as EventScheduler
                val uploader = (extra as m1_2).get() as Uploader
                val initializer = (handler as InstanceProvider).get() as WorkInitializer
                return RuntimeImpl(wallClock, uptimeClock, scheduler, uploader, initializer)
            }
            16 -> {
                val context = ((state as InstanceFactory).instance) as Context
                val eventStore = (extra as LazyProvider).get() as EventStore
                val config = (handler as SingletonProvider).get() as SchedulerConfig
                return TaskScheduler(context, eventStore, config)
            }
            else -> {
                val threadId = ThreadIds.currentThreadId()
                return if (threadId == MainThread.ID) {
                    extra
                } else {
                    val index = (state as AtomicReference<*>).get() as ThreadMap
                    val slot = index.indexOf(threadId)
                    if (slot >= 0) index.values[slot] else null
                }
            }
        }
    }
    override fun handleLifecycleState(aggregated: Int): Int {
        val provider = (state as String).substring(0, aggregated)
        var accountNameBeforeOffset = if (provider.contains("-")) aggregated - 1 else aggregated
        accountNameBeforeOffset = if (provider.contains(" \u2116 ")) accountNameBeforeOffset - 3
        else {
            if (provider.contains(" \u2116 ".substring(0, 2))) accountNameBeforeOffset - 2
            else if (provider.contains(" ")) accountNameBeforeOffset - 1 else accountNameBeforeOffset
        }
        val accountNameLength = (handler as String).length
        return if (accountNameBeforeOffset > accountNameLength) accountNameLength else accountNameBeforeOffset
    }
    /**
     * Maps a raw offset into the formatted text. One is added past the dash and three at or after
     * the number marker. Example: "AB-CD" at 3 gives 4.
     */
    override fun toTransformedOffset(offset: Int): Int {
        val text = state as String
        val dashIndex = text.indexOf("-")
        val shifted = if (dashIndex != -1 && offset > dashIndex) offset + 1 else offset
        val numberIndex = text.replace("-", "").indexOf(" \u2116 ")
        return if (numberIndex != -1 && offset >= numberIndex) shifted + 3 else shifted
    }
    @Suppress("UNCHECKED_CAST")
    override fun dispatchDecodeStatus(status: Int, exception: IOException?, response: ByteArray?) {
        val component = this.state as WorkerComponent
        component.checkOnWorkerThread()
        val upload = handler as zzom
        val uploadStatus: UploadStatus
        if ((status == 200 || status == 204 || status == 304) && exception == null) {
            val affectedObject = ((component.runtime as MeasurementRuntime)).log
            MeasurementRuntime.ensureInitialized(affectedObject)
            affectedObject.verbose.log("[sgtm] Upload succeeded for row_id", upload.a)
            uploadStatus = UploadStatus.SUCCESS
        } else {
            val logger = ((component.runtime as MeasurementRuntime)).log
            MeasurementRuntime.ensureInitialized(logger)
            logger.error.log("[sgtm] Upload failed for row_id. response, exception", upload.a, status, exception)
            // The flag is split on commas and compared as decimal text. For "429,503", status 503
            // gives BACKOFF. With "429, 503" the entry is " 503", which never matches.
            val retryableRows = (Flags.sgtmRetryCodes.get(null) as String).split(",").toTypedArray()
            uploadStatus = if (Arrays.asList(*retryableRows).contains(status.toString())) UploadStatus.BACKOFF else UploadStatus.FAILURE
        }
        val atomicStatus = extra as AtomicReference<Any?>
        val serviceClient = ((component.runtime as MeasurementRuntime)).serviceClient()
        val id = upload.a
        val statusUpdate = zzaf(id, uploadStatus.code, upload.f)
        serviceClient.checkOnWorkerThread()
        serviceClient.checkInitialized()
        serviceClient.runOnService(ServiceCall(serviceClient, serviceClient.appMetadata(true), statusUpdate, 17))
        val processLogger = ((component.runtime as MeasurementRuntime)).log
        MeasurementRuntime.ensureInitialized(processLogger)
        processLogger.verbose.log("[sgtm] Updated status for row_id", id, uploadStatus)
        // The value is set and notifyAll is called under the same monitor, so a thread waiting on
        // atomicStatus cannot miss the change.
        synchronized(atomicStatus) {
            atomicStatus.set(uploadStatus)
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            (atomicStatus as java.lang.Object).notifyAll()
        }
    }
    /**
     * Unlike the status path above, 304 is not a success here; only 200 and 204 are.
     */
    override fun configureConstraint(provider: String?, status: Int, exception: IOException?, bytes: ByteArray?, uri: Map<*, *>?) {
        when (kind) {
            14 -> {
                val provider2 = extra as ArrayList<*>
                (handler as MeasurementCore).handleBatchResponse(true, status, exception, bytes, state as String, provider2)
            }
            else -> {
                val core = this.handler as MeasurementCore
                core.scheduler().checkOnWorkerThread()
                core.checkInitialized()
                try {
                    // A null body is treated as empty, so the error text below is then empty.
                    val response = bytes ?: ByteArray(0)
                    val uploadId = (extra as QueuedUpload).id
                    val appId = state as String
                    if ((status == 200 || status == 204) && exception == null) {
                        val database = core.database
                        MeasurementCore.ensureInitialized(database)
                        database.deleteQueuedUpload(uploadId)
                        core.logger().verbose.log("Successfully uploaded batch from upload queue. appId, status", appId, status)
                        val network = core.network
                        MeasurementCore.ensureInitialized(network)
                        if (network.isConnected()) {
                            val queue = core.database
                            MeasurementCore.ensureInitialized(queue)
                            if (queue.hasQueuedUploads(appId)) {
                                core.uploadForApp(appId)
                                // This returns without scheduleUpload, but the finally block still
                                // clears uploading and calls finishUpload.
                                return
                            }
                        }
                        core.scheduleUpload()
                    } else {
                        val errorStream = String(response, StandardCharsets.UTF_8)
                        // Only the first 32 characters of the body are logged. An exception, when
                        // present, is logged instead of the body.
                        val failureKey = errorStream.substring(0, Math.min(32, errorStream.length))
                        val slot = exception ?: failureKey
                        core.logger().warning.log("Network upload failed. Will retry later. appId, status, error", appId, status, slot)
                        val database = core.database
                        MeasurementCore.ensureInitialized(database)
                        database.incrementRetryCount(uploadId)
                        core.scheduleUpload()
                    }
                } finally {
                    core.uploading = false
                    core.finishUpload()
                }
            }
        }
    }
    @Synchronized
    fun recordMethodInvocation(statusCode: Int, latencyMillis: Int, startTimeMillis: Long, endTimeMillis: Long) {
        // elapsedRealtime is used so that wall-clock changes cannot shorten or stretch the
        // interval.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastSent = handler as AtomicLong
        // At most one telemetry report every 30 minutes
        if (lastSent.get() == -1L || elapsedRealtime - lastSent.get() > 1800000L) {
            val client = extra as TelemetryLogger
            val list = Arrays.asList(MethodInvocation(36301, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0,
                    latencyMillis))
            val task = client.log(TelemetryData(0, list))
            val listener = TelemetryFailureListener(this, elapsedRealtime)
            task.addListener(ExecutorHolder.DEFAULT, listener)
        }
    }
    /**
     * Recording methods only append; nothing reaches a node until replay.
     */
    override fun insertTopDown(index: Int, instance: Any?) {
        val ops = state as IntBuffer
        ops.add(5)
        ops.add(index)
        (extra as ObjectBuffer).add(instance)
    }
    override fun down(node: Any?) {
        (state as IntBuffer).add(1)
        (extra as ObjectBuffer).add(node)
    }
    override fun reuse() {
        (state as IntBuffer).add(8)
    }
    override fun move(from: Int, to: Int, count: Int) {
        val ops = state as IntBuffer
        ops.add(3)
        ops.add(from)
        ops.add(to)
        ops.add(count)
    }
    override fun remove(index: Int, count: Int) {
        val ops = state as IntBuffer
        ops.add(2)
        ops.add(index)
        ops.add(count)
    }
    override fun clear() {
        (state as IntBuffer).add(0)
    }
    override fun apply(value: Any?, block: Function2<*, *, *>) {
        (state as IntBuffer).add(7)
        val args = extra as ObjectBuffer
        args.add(block)
        args.add(value)
    }
    override fun insertBottomUp(index: Int, instance: Any?) {
        val ops = state as IntBuffer
        ops.add(6)
        ops.add(index)
        (extra as ObjectBuffer).add(instance)
    }
    override fun onEndChanges() {}
    /**
     * The cache is keyed by the identity of the platform LocaleList. A different instance with
     * equal contents still triggers a rebuild.
     */
    override fun currentLocales(): LocaleSet {
        val locales = LocaleList.getDefault()
        // Locking keeps state and extra updated as a pair.
        return synchronized(handler as Monitor) {
            val cached = extra as LocaleSet?
            if (cached == null || locales !== state as LocaleList?) {
                val size = locales.size()
                val items = ArrayList<AppLocale>(size)
                for (i in 0 until size) {
                    items.add(AppLocale(locales.get(i)))
                }
                val result = LocaleSet(items)
                state = locales
                extra = result
                result
            } else {
                cached
            }
        }
    }
    override fun convert(value: Any?): Any? {
        val serializer = handler as Holder
        val contentType = state as ContentType
        val saver = extra as Saver
        val body = Body.create(contentType, (serializer.value as TextFormat).encode(saver, value))
        return body
    }
    override fun onEvent(bundle: Bundle?, name: String?) {
        val latch = extra as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }
    /**
     * Only one caller waits at a time, for at most 500 ms. Other callers block on handler
     * meanwhile.
     */
    override fun logEvent(bundle: Bundle?) {
        synchronized(handler!!) {
            val log = CrashLog.shared
            log.debug("Logging event _ae to Firebase Analytics with params " + bundle)
            // The latch is created before logging so that an "_ae" callback arriving during log()
            // still counts it down.
            extra = CountDownLatch(1)
            (state as EventLogger).log(bundle)
            log.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((extra as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    log.debug("App exception callback received from Analytics listener.")
                } else {
                    log.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics",
                        "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Cleared so that a callback arriving after the timeout finds no latch and is ignored.
            extra = null
        }
    }
    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // forLanguageTag returns "und" for ill-formed tags such as "en_US" instead of throwing.
        if (locale.toLanguageTag() == "und") {
            Log.e("Locale",
                    "The language tag " + languageTag
                    + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
        }
        return locale
    }
    /**
     * backendName and priority are required and extra is optional. With both missing the message
     * reads "Missing required properties: backendName priority".
     */
    fun build(): SendContext {
        var missing = if ((state as String?) == null) " backendName" else ""
        if ((handler as Priority?) == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return SendContext(state as String?, extra as ByteArray?, handler as Priority?)
    }
    @Throws(IOException::class)
    fun execute(): HttpResult {
        // Network I/O must not run on the main thread.
        ThreadChecks.checkBackgroundThread()
        var stream: InputStream? = null
        var body: String? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = appendQueryParameters(state as String, extra as HashMap<*, *>)
            val message = "GET Request URL: " + url
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for (entry in (handler as HashMap<*, *>).entries) {
                connection.addRequestProperty(entry.key as String, entry.value as String)
            }
            connection.connect()
            val responseCode = connection.responseCode
            // HttpURLConnection throws IOException here for error responses, so only successful
            // bodies are read.
            stream = connection.inputStream
            if (stream != null) {
                // The whole body is read as UTF-8 in 8192-character chunks.
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return HttpResult(responseCode, body, 10)
        } finally {
            // The stream is closed and the connection dropped on both the success and the
            // exception path.
            stream?.close()
            connection?.disconnect()
        }
    }
    @Suppress("UNCHECKED_CAST")
    fun addHeader(name: String, value: String) {
        (handler as HashMap<Any?, Any?>).put(name, value)
    }
    /**
     * Removes this callback from the key's list and writes the list back only when entries remain.
     */
    fun destroy() {
        val map = state as ListMap
        val key = extra as String
        @Suppress("UNCHECKED_CAST")
        val list = map.get(key) as MutableList<Any?>?
        list?.remove(handler as Function0<*>)
        if (list != null && !list.isEmpty()) {
            map.put(key, list)
        }
    }
    /**
     * The value captured at construction is compared by identity. True if this source or any
     * ancestor has changed since then; false when every link up to the root is unchanged.
     */
    fun run(): Boolean {
        if ((state as ValueSource).value === handler) {
            val parent = extra as TaskHolder?
            if (parent == null || !parent.run()) {
                return false
            }
        }
        return true
    }
    // Replays the recorded operations onto the given applier, then resets the buffers
    @Suppress("UNCHECKED_CAST")
    fun replay(applier: NodeApplier, tracker: ChangeTracker) {
        val ops = state as IntBuffer
        val count = ops.size
        val reused = ObjectBuffer()
        val args = extra as ObjectBuffer
        // i walks the int buffer and j the object buffer. Every opcode must advance both by
        // exactly what was recorded, or all later ops read the wrong operands.
        var i = 0
        var j = 0
        try {
            try {
                while (i < count) {
                    when (ops.get(i++)) {
                        0 -> applier.clear()
                        1 -> applier.down(args.get(j++))
                        2 -> {
                            val index = ops.get(i++)
                            applier.remove(index, ops.get(i++))
                        }
                        3 -> {
                            val from = ops.get(i++)
                            val to = ops.get(i++)
                            applier.move(from, to, ops.get(i++))
                        }
                        4 -> applier.up()
                        5 -> applier.insertTopDown(ops.get(i++), args.get(j++))
                        // The index and node are still consumed so both cursors stay aligned for
                        // the ops that follow.
                        6 -> {
                            ops.get(i++)
                            args.get(j++) as TreeNode
                        }
                        7 -> {
                            // The block was recorded before its value, so it is read first.
                            val block = args.get(j++) as Function2<Any?, Any?, Unit>
                            val value = args.get(j++)
                            block.invoke(applier.current(), value)
                        }
                        8 -> {
                            val node = applier.node
                            if (node is NodeCallback) {
                                if ((tracker.reusableNodes as ObjectSet).contains(node)) {
                                    node.onReuse()
                                }
                            }
                            reused.add(node)
                            applier.reuse()
                        }
                        else -> {}
                    }
                }
                // Every recorded object must have been consumed, otherwise the two buffers
                // disagreed.
                if (j != args.size) {
                    Checks.fail("Applier operation size mismatch")
                }
                // Buffers are reset only after a full replay. On failure they are handed to
                // ReplayException intact, together with the position i reached.
                args.clear()
                ops.size = 0
            } catch (e: Exception) {
                throw ReplayException(args, reused, ops, i, e)
            }
        } finally {
            // Runs on success and on failure alike.
            applier.onEndChanges()
        }
    }
    /**
     * The main thread writes extra directly. Other threads update under the handler lock.
     */
    @Suppress("UNCHECKED_CAST")
    fun intValue(value: Any?) {
        val threadId = ThreadIds.currentThreadId()
        if (threadId == MainThread.ID) {
            extra = value
            return
        }
        synchronized(handler!!) {
            val index = (state as AtomicReference<*>).get() as ThreadMap
            val slot = index.indexOf(threadId)
            if (slot >= 0) {
                // An existing slot is overwritten in place.
                index.values[slot] = value
                return
            }
            (state as AtomicReference<Any?>).set(index.with(threadId, value))
        }
    }
    /**
     * Rejects null up front so that build() never reports a backendName that was passed in
     * explicitly.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        state = backendName
    }
}
