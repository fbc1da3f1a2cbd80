/*
 * Bundles many unrelated adapters into one class: each constructor sets a numeric kind tag and
 * fills the two untyped slots value and holder, and each method casts those slots back to the
 * types one particular constructor stored. A method therefore works only on an instance built by
 * the matching constructor; on any other instance its cast throws ClassCastException. The roles
 * include a scheduler listener set, a type-serializer cache, window-inset bounds, push-token
 * deletion, string lookup by resource name, a messenger IPC wrapper, retry handling for failed
 * trigger registration, an acquire/release counter, a search-presenter delegate and
 * installation-file persistence. Shared state lives only in value and holder, and some roles write
 * value lazily after construction.
 */
package app.bridge3

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.WindowInsetsAnimation
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import cloud.mindbox.mobile_sdk.inapp.data.dto.GeoTargetingDto
import com.android.volley.Response
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.measurement.internal.zzoh
import com.vk.push.common.Logger
import app.callbacks.Converter2
import app.ui.focus.CloseAction
import app.common.Checks
import app.dispatch7.ByteReader
import app.dispatch7.StateSaver
import app.enums.CabinClassMapper
import app.installations.InstallationData
import app.json.JsonHolder
import app.keys.KeyMapper
import app.ui.compose3.MainThreadTask
import app.results.Executor2
import app.results.ResultEvent
import app.search3.SearchPresenter
import app.searchconfig.SearchSettings
import app.scheduling.DispatchLambda
import app.serial.TypeSerializer
import app.serialcache.CacheBucket
import app.serialcache.CacheMap
import app.serialcache.CacheTypeKey
import app.serialcache.TypeArgsCache
import app.serp.SerpListSource
import app.sqlite.CacheKey
import app.sqlite.TypeInfo
import app.tasks.Task2
import app.text.TextUtil
import app.tour.search.MiscHelper
import app.ui.core.Clock2
import app.ui.helpers.AppHandle
import app.util6.Cache
import app.util6.ConfigStore
import app.util6.RetryPolicy
import app.util6.Scheduler
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import ru.zalrorio.app.dataclasses.Lottery

/**
 * One instance serves one role, picked by its constructor; the interface members that do not fit
 * that role still compile but fail at their casts.
 */
class Converter : SerpListSource, Response.Listener<Any?>, TypeArgsCache, StateSaver {
    /**
     * Within this class only toString reads the tag, and only to choose the Bounds format used for
     * kind 7.
     */
    var kind = 0
      private set
    /**
     * value and holder are untyped slots whose meaning depends on the constructor; value stays
     * publicly writable because installationFile fills it lazily.
     */
    var value: Any? = null
    var holder: Any? = null
      private set

    constructor(
        app: AppHandle,
        clock: Clock2,
        store: ConfigStore,
        cache: Cache,
        context: Context,
        name: String,
        policy: RetryPolicy,
        service: ScheduledExecutorService,
    ) {
        // The same LinkedHashSet is handed to the Scheduler and kept in value, so flushPending
        // sees exactly the listeners that the Scheduler holds.
        kind = 10
        val listeners = LinkedHashSet<Any?>()
        value = listeners
        holder = Scheduler(app, clock, store, cache, context, name, listeners, policy, service)
    }

    /**
     * getOrLoadTypes uses the compute function and the CacheMap stored here; nothing is computed
     * until the first lookup.
     */
    constructor(compute: (CacheKey, ArrayList<TypeInfo>) -> TypeSerializer?) {
        kind = 12
        value = compute
        holder = CacheMap()
    }

    /**
     * Both insets are converted right away, and toString for kind 7 prints them as lower and
     * upper.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 7
        value = app.bounds.Bounds.of(bounds.lowerBound)
        holder = app.bounds.Bounds.of(bounds.upperBound)
    }

    /**
     * The Logger is only reached through holder as a Kotlin lazy, so the DispatchLambda
     * initializer runs on the first log call in deletePushToken and is reused afterwards.
     */
    constructor(pushTokenRepository: MiscHelper, logger: Logger) {
        kind = 8
        value = pushTokenRepository
        holder = lazy(
            DispatchLambda(22, logger, this),
        )
    }

    /**
     * value is left null on purpose: installationFile treats null as "file not yet resolved" and
     * then reads holder as the AppHandle.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.holder = value
    }

    constructor(kind: Int, value: Any?, holder: Any?) {
        this.kind = kind
        this.value = value
        this.holder = holder
    }

    /**
     * getStringByName needs the Resources and this package name to resolve string names at
     * runtime.
     */
    constructor(context: Context) {
        kind = 3
        Checks.checkNotNull(context)
        val resources = context.resources
        value = resources
        holder = resources.getResourcePackageName(2131951771)
    }

    /**
     * Only a known descriptor is accepted: a plain messenger fills value, the compat interface
     * fills holder, and the other slot stays null; any other descriptor is logged and ends in
     * RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 2
        val descriptor = binder.interfaceDescriptor
        if (descriptor == "android.os.IMessenger") {
            value = Messenger(binder)
            holder = null
        } else if (descriptor == "com.google.android.gms.iid.IMessengerCompat") {
            holder = zzd(binder)
            value = null
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".plus(descriptor))
            throw RemoteException()
        }
    }

    /**
     * handleFailure and sendUriSources use this pairing: the host in holder and the pending task
     * in value.
     */
    constructor(holder: Core2, value: zzoh) {
        kind = 0
        this.value = value
        this.holder = holder
    }

    /**
     * The counter starts at 0 and the flag at false; tryAcquire raises the counter and unblock2
     * lowers it.
     */
    constructor(closeAction: CloseAction) {
        kind = 9
        value = AtomicInteger(0)
        holder = AtomicBoolean(false)
    }

    constructor(context: FragmentActivity, search: SearchPresenter) {
        kind = 5
        value = context
        holder = search
    }

    /**
     * Passes the saved object straight to the function held in holder and returns its result.
     */
    override fun apply(saved: Any): Any? {
        val predicate = holder as (Any) -> Any?
        return predicate.invoke(saved)
    }

    override val lottery: Lottery?
        get() {
            return (holder as SearchPresenter).lottery
        }

    override fun formatCityLabel(cityName: String): String {
        // The label is the resource string followed by the city name, with a "| " prefix.
        return "| ${(value as FragmentActivity).getString(2131951853)} $cityName"
    }

    /**
     * Caches are grouped by the Java class of the key, and inside a group by the exact list of
     * type arguments. Two calls with the same key class and equal type lists share one stored
     * Result, so compute runs at most once for that pair through this map.
     */
    override fun getOrLoadTypes(key: CacheKey, types: ArrayList<TypeInfo>): Result<TypeSerializer?> {
        val map = holder as CacheMap
        val compute = value as (CacheKey, ArrayList<TypeInfo>) -> TypeSerializer?
        val entry = map.get(KeyMapper.javaClassOf(key))
        // An existing bucket is reused while the reference still holds it; otherwise getOrSet
        // creates and stores a fresh one.
        val bucket = (entry.reference.get() ?: entry.getOrSet { CacheBucket() }) as CacheBucket

        // Each TypeInfo is wrapped in a CacheTypeKey so that the list can act as a map key in its
        // original order.
        val typeKeys = ArrayList<CacheTypeKey>(types.size)
        for (type in types) {
            typeKeys.add(CacheTypeKey(type))
        }

        // A failed lookup is cached as well, so it is not retried for the same type arguments.
        return bucket.entries.getOrPut(typeKeys) {
            runCatching { compute.invoke(key, types) }
        }
    }

    override val settings: SearchSettings
        get() {
            return (holder as SearchPresenter).settings
        }

    /**
     * Forwards to the two-argument function held in value.
     */
    override fun invokeWith(scope: ByteReader, state: Any?): Any? {
        val bridge = value as (ByteReader, Any?) -> Any?
        return bridge.invoke(scope, state)
    }

    /**
     * A blank stored token, or shouldDelete false, only clears the local token on the helper's
     * dispatcher. For example, token "" with shouldDelete true takes the local path. A non-blank
     * token with shouldDelete true is passed to requestByName and is not cleared here.
     */
    suspend fun deletePushToken(shouldDelete: Boolean) {
        val dependency = value as MiscHelper
        val oldPushToken: String = dependency.getLazyValue().value

        val shouldRemoteDelete = shouldDelete
        if (oldPushToken.isBlank() || !shouldRemoteDelete) {
            (holder as Lazy<Logger>).value.info("Push token is null, no need to remote delete token")
            withContext(dependency.dispatcher) {
                dependency.clearLocalToken()
            }
            return
        }

        (holder as Lazy<Logger>).value.info("Push token exists, need to remote delete token")
        dependency.requestByName(oldPushToken)
    }

    override val priority: Int
        get() {
            return 0
        }

    /**
     * Synchronized with tryAcquire on the same monitor; an empty listener set schedules nothing,
     * otherwise the Scheduler is asked to run with a zero delay.
     */
    @Synchronized
    fun flushPending() {
        if ((value as LinkedHashSet<Any?>).isEmpty()) {
            return
        }
        (holder as Scheduler)
            .scheduleAfter(0L)
    }

    /**
     * Returns true and raises the counter only while the held flag is false; when the flag is set,
     * it returns false and leaves the counter unchanged.
     */
    fun tryAcquire(): Boolean {
        synchronized(this) {
            var stopped = false
            if (!(holder as AtomicBoolean).get()) {
                (value as AtomicInteger).incrementAndGet()
                stopped = true
            }

            return stopped
        }
    }

    override fun notifyIndex(i: Int) {
        val listener = holder as SearchPresenter
        listener.notifyIndex(i)
    }

    /**
     * Checked once without the lock and again under it, so concurrent first callers create the
     * File only once. The file sits in filesDir as PersistedInstallation.<persistenceKey>.json.
     */
    val installationFile: File
        get() {
            if (value == null) {
                synchronized(this) {
                    if (value == null) {
                        val app = holder as AppHandle
                        app.ensureActive()
                        val dir = app.context.filesDir
                        val installationFileName =
                            "PersistedInstallation.".plus(
                                (holder as AppHandle).persistenceKey(),
                            ).plus(".json")
                        val f = File(dir, installationFileName)
                        value = f
                    }
                }
            }

            return value as File
        }

    override val isListenerRegistered: Boolean
        get() {
            return false
        }

    /**
     * getIdentifier returns 0 for an unknown name, which becomes null here instead of an
     * exception.
     */
    fun getStringByName(name: String): String? {
        val resources = value as Resources
        val packageName = holder as String
        val code = resources.getIdentifier(name, "string", packageName)
        if (code != 0) {
            return resources.getString(code)
        }
        return null
    }

    /**
     * The JSON is written in full under a temp name in the same filesDir and only then renamed
     * onto installationFile, so the target is replaced in one step. A JSON or IO failure ends the
     * method without reaching the caller.
     */
    fun persistInstallation(entry: InstallationData) {
        val json = JSONObject()

        try {
            json.put("Fid", entry.fid)
            // The status is stored as an ordinal; readInstallation maps it back by indexing
            // CabinClassMapper.values(5).
            json.put("Status", CabinClassMapper.ordinalOf(entry.registrationStatus))
            json.put("AuthToken", entry.authToken)
            json.put("RefreshToken", entry.refreshToken)
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", entry.expiresInSecs)
            json.put("FisError", entry.fisError)
            val app = holder as AppHandle
            app.ensureActive()
            val checkInTempFile =
                File.createTempFile(
                    "PersistedInstallation",
                    "tmp",
                    app.context.filesDir,
                )
            val jsonBytes =
                json
                    .toString()
                    .toByteArray(Charset.forName("UTF-8"))

            val outputStream = FileOutputStream(checkInTempFile)
            outputStream.write(jsonBytes)
            outputStream.close()
            val renameResult =
                checkInTempFile.renameTo(
                    installationFile,
                )
            if (!renameResult) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * The response is turned back into text and parsed by Gson into GeoTargetingDto, and the
     * suspended caller held in value is resumed with a success result.
     */
    override fun onResponse(raw: Any?) {
        val response = raw as JSONObject

        val settings = (holder as JsonHolder)
            .getGson().fromJson(response.toString(), GeoTargetingDto::class.java)
        val continuation = value as Continuation<GeoTargetingDto?>
        Result.success(settings).let(continuation::resumeWith)
    }

    /**
     * Sorts a registration failure into one of three policies and acts on it. While the flag is
     * disabled, or when the message is null, policy stays 2. An IllegalStateException, a "garbage
     * collected" message or ServiceUnavailableException gives 1. A SecurityException whose message
     * does not end in READ_DEVICE_CONFIG gives 3.
     */
    fun handleFailure(e: Throwable) {
        val host = holder as Core2
        host.assertOnWorker()
        host.registrationInProgress = false
        val store = host.store as Store
        // 1 = retry later, 2 = retry with a growing delay, 3 = drop the URI
        var policy = 2
        if (store.config.isEnabled(
                null,
                Flags.registerTriggerErrorHandling,
            )
        ) {
            val msg = e.message
            // Cleared first, so backgroundBlocked stays true only when the current error mentions
            // "Background".
            host.backgroundBlocked = false
            if (msg != null) {
                val isIllegal = e is IllegalStateException
                val isGc = msg.contains("garbage collected")
                val isUnavailable = e.javaClass.simpleName == "ServiceUnavailableException"
                if (!isIllegal && !isGc && !isUnavailable) {
                    if ((e is SecurityException) && !msg.endsWith("READ_DEVICE_CONFIG")) {
                        policy = 3
                    }
                } else {
                    if (msg.contains("Background")) {
                        host.backgroundBlocked = true
                    }

                    policy = 1
                }
            }
        }

        val task = value as zzoh
        val logs = store.logs
        // Policies 1, 2 and 3 become indices 0, 1 and 2 for the branch below.
        val idx = policy - 1

        if (idx != 0) {
            if (idx != 1) {
                Store.ensureLogs(logs)
                val appId = Logging.wrap(store.identity().appId())
                logs.errorLog.log2(
                    "registerTriggerAsync failed. Dropping URI. " +
                        "App ID, Throwable",
                    appId,
                    e,
                )
                // The dropped task's URI source is still recorded, the delay is reset, and the
                // host moves on to the next trigger.
                sendUriSources()
                host.retryDelaySeconds = 1
                host.processNext()
            } else {
                // The task is queued again whether or not a timed retry is scheduled.
                val retryQ = host.pendingTriggers()
                retryQ.add(task)
                // Past the configured maximum, the delay is reset to 1 and no timed retry is
                // scheduled this time.
                if (host.retryDelaySeconds > (Flags.maxTriggerRetryDelay.get(null) as Int)) {
                    host.retryDelaySeconds = 1
                    Store.ensureLogs(logs)
                    val appId = Logging.wrap(store.identity().appId())
                    val errMsg = Logging.wrap(e.toString())
                    logs.warnLog.log2(
                        "registerTriggerAsync failed. May try later. " +
                            "App ID, throwable",
                        appId,
                        errMsg,
                    )
                } else {
                    Store.ensureLogs(logs)
                    val appId = Logging.wrap(store.identity().appId())
                    val delaySecs = Logging.wrap(host.retryDelaySeconds.toString())
                    val errMsg = Logging.wrap(e.toString())
                    logs.warnLog.log3(
                        "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                        appId,
                        delaySecs,
                        errMsg,
                    )
                    val currentDelaySeconds = host.retryDelaySeconds
                    // One retry task is created on first need and reused for later retries.
                    if (host.retryTask == null) {
                        host.retryTask = PollOwner(host, store, 1)
                    }

                    host.retryTask!!.schedule(currentDelaySeconds * 1000L)
                    // The delay doubles after each scheduled retry: 1 s gives 1000 ms then 2, the
                    // next gives 2000 ms then 4, and so on until it passes the maximum.
                    host.retryDelaySeconds += host.retryDelaySeconds
                }
            }
        } else {
            Store.ensureLogs(logs)
            val appId = Logging.wrap(store.identity().appId())
            val errMsg = Logging.wrap(e.toString())
            logs.warnLog.log2(
                "registerTriggerAsync failed with retriable error. " +
                    "Will try later. App ID, throwable",
                appId,
                errMsg,
            )
            // A retriable error resets the backoff to 1 and queues the task without scheduling a
            // timer.
            host.retryDelaySeconds = 1
            val retryQ = host.pendingTriggers()
            retryQ.add(task)
        }
    }

    override fun updateIndex(i: Int) {
        val listener = holder as SearchPresenter
        listener.updateIndex(i)
    }

    override val isValid: Boolean
        get() {
            return true
        }

    override val items: ArrayList<*>
        get() {
            return (holder as SearchPresenter).items!!
        }

    /**
     * Status 0 sends the event result to a MainThreadTask; any other status sends a Task2 carrying
     * that status. Both go through the held executor.
     */
    fun handleResult(event: ResultEvent) {
        val k: Int = event.status
        val executor = holder as Executor2
        val aftr = value as Converter2
        if (k == 0) {
            executor.execute(
                MainThreadTask(
                    26,
                    aftr,
                    event.result,
                ),
            )
            return
        } else {
            val doExecute =
                Task2(
                    aftr,
                    k,
                    3,
                )
            executor.execute(
                doExecute,
            )
        }
    }

    /**
     * Only kind 7 prints its bounds; every other kind uses the default Object string.
     */
    public override fun toString(): String {
        if (kind != 7) {
            return super.toString()
        } else {
            return "Bounds{lower=" + value + " upper=" + holder + "}"
        }
    }

    /**
     * The file is read whole in 16 KiB chunks. A missing or malformed file becomes an empty
     * JSONObject, so the strings are null, the longs are 0 and the status index is 0.
     */
    fun readInstallation(): InstallationData {
        val stream = ByteArrayOutputStream()
        val buf = ByteArray(0x4000)

        val optFid: String?
        val optInt: Int
        val optString2: String?
        val optString3: String?
        val optLong: Long
        val optLong2: Long
        val optString4: String?
        var jsonRunnableCaller: JSONObject
        try {
            val installationFile = FileInputStream(this.installationFile)
            installationFile.use {
                while (true) {
                    val i = installationFile.read(buf, 0, buf.size)
                    if (i < 0) break
                    stream.write(buf, 0, i)
                }
            }

            jsonRunnableCaller = JSONObject(stream.toString())
        } catch (ignored: IOException) {
            jsonRunnableCaller = JSONObject()
        } catch (ignored: JSONException) {
            jsonRunnableCaller = JSONObject()
        }

        val obj = jsonRunnableCaller
        optFid = obj.optString("Fid", null)
        optInt = obj.optInt("Status", 0)
        optString2 = obj.optString("AuthToken", null)
        optString3 = obj.optString("RefreshToken", null)
        optLong = obj.optLong("TokenCreationEpochInSecs", 0)
        optLong2 = obj.optLong("ExpiresInSecs", 0)
        optString4 = obj.optString("FisError", null)

        val statusKind = 5
        // The stored ordinal indexes the status table; a zero entry is rejected as a null status.
        val status2 = CabinClassMapper.values(statusKind)[optInt]
        if (status2 == 0) {
            throw NullPointerException("Null registrationStatus")
        }

        val stat = status2
        // Bit 1: expiresInSecs set, bit 2: tokenCreationEpochInSecs set; both always have a value here.
        val setProperties = 0 or 2 or 1
        if (setProperties == 3 && stat != 0) {
            return InstallationData(
                optFid,
                stat,
                optString2,
                optString3,
                optLong2,
                optLong,
                optString4,
            )
        }

        // Lists each missing property after the prefix in the exception message.
        val missing = StringBuilder()
        if (stat == 0) {
            missing.append(" registrationStatus")
        }
        if ((setProperties and 1) == 0) {
            missing.append(" expiresInSecs")
        }
        if ((setProperties and 2) == 0) {
            missing.append(" tokenCreationEpochInSecs")
        }
        throw IllegalStateException(TextUtil.prefixed(missing, "Missing required properties:"))
    }

    /**
     * Saves the four values on the held CardView and passes the card's current per-side values
     * plus these offsets to CardView.a; for example, a current left of 4 with left 8 gives 12.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val view = holder as CardView
        view.d.set(left, top, right, bottom)
        val padding = view.c
        return CardView.a(
            view,
            padding.left + left,
            padding.top + top,
            padding.right + right,
            padding.bottom + bottom,
        )
    }

    /**
     * Pairs with tryAcquire under the same monitor. The decrement happens before the check, so a
     * call at 0 leaves -1 and throws.
     */
    @Synchronized
    fun unblock2() {
        (value as AtomicInteger).decrementAndGet()
        if ((value as AtomicInteger).get() < 0) {
            throw IllegalStateException(
                "Unbalanced call to unblock() detected.",
            )
        }
    }

    /**
     * Adds the task's entry to the saved sparse array, replacing any entry with the same key. The
     * array is written back as two parallel arrays in key order, for example {5→100, 9→200}
     * becomes uriSources [5, 9] and uriTimestamps [100, 200].
     */
    fun sendUriSources() {
        val s = (holder as Core2).store as Store
        val f = s.prefs
        Store.ensurePrefs(f)
        val sparseArray = f.readUriSources()
        val task = value as zzoh
        sparseArray.put(task.c, task.b)
        val f2 = s.prefs
        Store.ensurePrefs(f2)
        val b = Bundle()
        val keyArr = IntArray(sparseArray.size())
        val timestampArr = LongArray(sparseArray.size())

        for (i in 0 until sparseArray.size()) {
            keyArr[i] = sparseArray.keyAt(i)
            // Each stored value must be a Long, otherwise this cast throws.
            timestampArr[i] = sparseArray.valueAt(i) as Long
        }

        b.putIntArray("uriSources", keyArr)
        b.putLongArray("uriTimestamps", timestampArr)
        val r = f2.uriSourcesPref
        return r.set(b)
    }
}
