/*
 * Bundles many unrelated background jobs into one Runnable: a constructor stores up to three
 * untyped arguments in first, second and third plus a taskId, and run() switches on taskId, casts
 * the slots back to the types that job expects and carries it out. The constructors fix both the
 * id and which slot holds which argument, so the casts in run() succeed only when the object was
 * built with the slot layout its branch reads. The jobs cover message acknowledgement,
 * constraint-proxy component toggling, lifecycle replay, network response delivery, measurement
 * event and upload-queue handling, app instance id lookup and throttled report sending. Only the
 * instance id lookup synchronizes, on the reference it fills, and it notifies waiters on that
 * reference when done.
 */
package app.messenger

import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import callbacks.CallbackRunnable
import checks.Checks
import com.android.volley.Request
import com.android.volley.Response
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.internal.measurement.L_2
import com.google.android.gms.internal.measurement.b_2
import com.google.android.gms.internal.measurement.zzd
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzbg
import com.google.android.gms.measurement.internal.zzpl
import com.google.android.gms.measurement.internal.zzr
import components.ComponentSwitch
import coroutines.BlockingRunner
import coroutines.CancellableCall
import crashes.CrashReport
import delegates.LifecycleDelegate
import delivery.DeliveryCallback
import extras.WorkExtras
import jobs.JobHelper
import lifecycle.LifecycleState
import logging.WorkerTagFactory
import measurement.ConsentType
import measurement.EventConverter
import measurement.EventLogger
import measurement.EventNames
import measurement.JobFinisher
import measurement.MeasurementApp
import measurement.MeasurementBinder
import measurement.MeasurementEngine
import measurement.ServiceClient
import measurement.UploadBackoff
import measurement.UploadBatch
import processing.Processor
import processing.StartStopToken
import replies.ReplyCallable
import replies.ReplyConsumer
import reports.ReportQueue
import ru.zalrorio.app.modules.tours.activities.FullScreenImageActivity
import ru.zalrorio.app.modules.tours.activities.RoomGalleryActivity
import ru.zalrorio.app.push.MyInstanceIDListenerService
import app.util4.SlotHolder
import taskresults.TaskResults
import tasks.TaskSource
import transactions.TransactionBlock
import transactions.TransactionBody
import transactions.TransactionDatabase
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * run() reads the slots fresh on each call and never clears them, so running the same instance
 * twice repeats its job with the same arguments.
 */
class TaskRunnable : Runnable {

    /**
     * Selects the branch in run(); any value not matched by 0 to 18 falls to the else branch,
     * which expects a CrashReport, a TaskSource and a ReportQueue in the three slots.
     */
    val taskId: Int
    /**
     * The three slots are untyped and their meaning depends only on taskId; a slot holding the
     * wrong type, or null where run() casts to a non-null type, fails at that cast.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    // Same as the four-argument form, but the arguments are stored in rotated order.
    constructor(first: Any?, second: Any?, third: Any?, taskId: Int, dummy: Boolean) {
        // Example: TaskRunnable(latch, context, message, 0, true) leaves third = latch, first =
        // context, second = message, which is the layout case 0 reads; the Boolean only selects
        // this overload and its value is ignored.
        this.taskId = taskId
        this.third = first
        this.first = second
        this.second = third
    }

    /**
     * Keeps the arguments in slot order, and with the rotated form it is the only way to get ids
     * with no typed constructor: 0, 5 to 9, 14, 16 to 18 and the else branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, taskId: Int) {
        this.taskId = taskId
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Sets id 4 with all slots null; case 4 casts first to ReplyCallable and third to Handler, so
     * those slots must be assigned before run() is called.
     */
    constructor() {
        this.taskId = 4
    }

    /**
     * Layout for case 2: delegate in first, the saved-state key in second, the state in third.
     */
    constructor(state: LifecycleState, delegate: LifecycleDelegate?, key: String?) {
        this.taskId = 2
        this.first = delegate
        this.second = key
        this.third = state
    }

    /**
     * Ids 10 to 13 all keep the binder in third and the payload in first; between 11 and 12 only
     * the type of the second argument, zzr? or String?, decides the id.
     */
    constructor(binder: MeasurementBinder, property: zzah?, metadata: zzr?) {
        this.taskId = 10
        this.first = property
        this.second = metadata
        this.third = binder
    }

    constructor(binder: MeasurementBinder, event: zzbg?, metadata: zzr?) {
        this.taskId = 11
        this.first = event
        this.second = metadata
        this.third = binder
    }

    constructor(binder: MeasurementBinder, event: zzbg?, appId: String?) {
        this.taskId = 12
        this.first = event
        this.second = appId
        this.third = binder
    }

    constructor(binder: MeasurementBinder, attribute: zzpl?, metadata: zzr?) {
        this.taskId = 13
        this.first = attribute
        this.second = metadata
        this.third = binder
    }

    /**
     * Id 15 is handled by fetchAppInstanceId(), which locks and notifies on the reference kept in
     * first.
     */
    constructor(client: ServiceClient, reference: AtomicReference<String?>?, metadata: zzr?) {
        this.taskId = 15
        this.first = reference
        this.second = metadata
        this.third = client
    }

    /**
     * Id 3 hands all three slots straight to Processor.startWork in order.
     */
    constructor(processor: Processor, startStopToken: StartStopToken, extras: WorkExtras?) {
        this.taskId = 3
        this.first = processor
        this.second = startStopToken
        this.third = extras
    }

    /**
     * Context goes to first and intent to second, the reverse of the parameter order, because case
     * 1 reads them that way.
     */
    constructor(intent: Intent?, context: Context?, pendingResult: BroadcastReceiver.PendingResult?) {
        this.taskId = 1
        this.second = intent
        this.first = context
        this.third = pendingResult
    }

    override fun run() {
        // No branch checks types before casting; each relies on its constructor's slot layout.
        when (this.taskId) {
            0 -> {
                // The id comes from google.message_id with a fallback to message_id; the same
                // lookup is repeated when the bundle is built.
                val cloudMessage = second as CloudMessage
                val intent = cloudMessage.a
                val messageId = intent.getStringExtra("google.message_id")
                // Acknowledges the message only when it carries an id.
                val task = if (TextUtils.isEmpty(messageId ?: intent.getStringExtra("message_id"))) {
                    TaskResults.completed(null)
                } else {
                    val data = Bundle()
                    val intent1 = cloudMessage.a
                    val messageId1 = intent1.getStringExtra("google.message_id")
                    data.putString("google.message_id", messageId1 ?: intent1.getStringExtra("message_id"))
                    val intent2 = cloudMessage.a
                    var productId: Int? = null
                    // The product id is copied only when the extra exists, because getIntExtra
                    // would otherwise return its default 0 and put a product id into the bundle
                    // that the message never had.
                    if (intent2.hasExtra("google.product_id")) {
                        productId = intent2.getIntExtra("google.product_id", 0)
                    }
                    if (productId != null) {
                        data.putInt("google.product_id", productId)
                    }
                    data.putBoolean("supports_message_handled", true)
                    val client = MessengerClient.getInstance(first as Context)
                    // The id is read and incremented under the client's lock, so concurrent
                    // acknowledgements get distinct ids; example: nextRequestId 7 gives this
                    // request 7 and leaves 8.
                    val requestId = synchronized(client) { client.nextRequestId++ }
                    // The value returned by send becomes the task the latch listener is attached
                    // to; without a message id no request is sent, but a listener is still
                    // attached.
                    client.send(MessengerRequest(requestId, 2, data, 0))
                }
                task.addOnCompleteListener(DirectExecutor.INSTANCE, CountDownListener(third as CountDownLatch?))
            }
            1 -> {
                val pendingResult = third as BroadcastReceiver.PendingResult
                val context = first as Context?
                val intent = second as Intent
                try {
                    // Each extra defaults to false, so an intent missing a key passes false for
                    // that proxy component.
                    val booleanExtra = intent.getBooleanExtra(
                            "KEY_BATTERY_NOT_LOW_PROXY_ENABLED",
                            false)
                    val intent2 = intent
                    val booleanExtra2 = intent2.getBooleanExtra(
                            "KEY_BATTERY_CHARGING_PROXY_ENABLED",
                            false)
                    val booleanExtra3 = intent2.getBooleanExtra(
                            "KEY_STORAGE_NOT_LOW_PROXY_ENABLED",
                            false)
                    val booleanExtra4 = intent2.getBooleanExtra(
                            "KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val sb = StringBuilder()
                    sb.append("Updating proxies: ")
                    sb.append("(BatteryNotLowProxy (").append(booleanExtra).append("), ")
                    sb.append("BatteryChargingProxy (").append(booleanExtra2).append("), ")
                    sb.append("StorageNotLowProxy (").append(booleanExtra3).append("), ")
                    sb.append("NetworkStateProxy (").append(booleanExtra4).append("), ")
                    WorkerTagFactory.get().debug(ConstraintProxyUpdateReceiver.TAG, sb.toString())
                    ComponentSwitch.setEnabled(context, BatteryNotLowProxy::class.java, booleanExtra)
                    ComponentSwitch.setEnabled(context, BatteryChargingProxy::class.java, booleanExtra2)
                    ComponentSwitch.setEnabled(context, StorageNotLowProxy::class.java, booleanExtra3)
                    ComponentSwitch.setEnabled(context, NetworkStateProxy::class.java, booleanExtra4)
                } finally {
                    // Sits in finally so the broadcast's pending result is finished even when
                    // reading extras or toggling a component throws; otherwise the asynchronous
                    // broadcast would never be reported done.
                    pendingResult.finish()
                }
            }
            2 -> {
                var bundle: Bundle? = null
                // level works as a threshold: level 3 calls onCreate, onStart and onResume but not
                // onReady, and level 0 or below calls nothing.
                val dVar = third as LifecycleState
                val delegate = first as LifecycleDelegate
                // Replays the lifecycle steps the state has already reached.
                if (dVar.level > 0) {
                    // The delegate's bundle is looked up under the key in second; when savedState
                    // is null, onCreate still runs, with a null bundle.
                    val sb1 = dVar.savedState as Bundle?
                    if (sb1 != null) {
                        bundle = sb1.getBundle(second as String?)
                    }
                    delegate.onCreate(bundle)
                }
                if (dVar.level >= 2) {
                    delegate.onStart()
                }
                if (dVar.level >= 3) {
                    delegate.onResume()
                }
                if (dVar.level >= 4) {
                    delegate.onReady()
                }
            }
            3 -> (first as Processor).startWork(
                    second as StartStopToken?,
                    third as WorkExtras?)
            4 -> {
                var obj: Any? = null
                // Any Exception from call() is caught and obj stays null, so the consumer receives
                // null both when the call fails and when it returns null.
                try {
                    obj = (first as ReplyCallable)
                            .call()
                } catch (e: Exception) {
                }
                val fVar = second as ReplyConsumer?
                val handler = third as Handler
                // The callable runs on the current thread, while posting to the Handler moves
                // delivery of the result to the handler's looper thread.
                handler.post(CallbackRunnable(27, fVar, obj))
            }
            5 -> {
                val intent = first as Intent?
                val service = third as MyInstanceIDListenerService
                // handleIntent runs before finishTask, and finishTask gets the intent from second,
                // which need not be the one handled from first.
                service.handleIntent(intent)
                service.finishTask(second as Intent?)
            }
            6 -> {
                val request: Request<Any> = first as Request<Any>
                // A request canceled before delivery is only finished with the canceled marker; no
                // response, error or callback is delivered.
                if (request.isCanceled) {
                    request.finish("canceled-at-delivery")
                } else {
                    val res: Response<Any> = second as Response<Any>
                    val error = res.error
                    // Exactly one of deliverResponse and deliverError runs, chosen by whether the
                    // response carries an error.
                    if (error == null) {
                        request.deliverResponse(res.result)
                    } else {
                        request.deliverError(error)
                    }

                    // An intermediate response only adds a marker and leaves the request open;
                    // only a non-intermediate response finishes it with "done".
                    if (res.intermediate) {
                        request.addMarker("intermediate-response")
                    } else {
                        request.finish("done")
                    }

                    // The optional callback runs after the request is finished or marked, and
                    // never on the canceled path.
                    val runnable: DeliveryCallback? = third as DeliveryCallback?
                    runnable?.run()
                }
            }
            7 -> {
                val call = first as CancellableCall
                try {
                    // The context handed on keeps every element of the call's context except its
                    // ContinuationInterceptor.
                    val context: CoroutineContext = call.context.minusKey(ContinuationInterceptor.Key)
                    val database = second as TransactionDatabase?
                    val body = third as TransactionBody?
                    BlockingRunner.runBlocking(context, TransactionBlock(database, call, body, null))
                } catch (e: Throwable) {
                    // Any Throwable, from building the context or from the blocking transaction,
                    // cancels the call with that cause instead of leaving run().
                    call.cancel(e)
                }
            }
            8 -> {
                // currentItem is zero-based, so the label shows a one-based position; example:
                // item 2 in a 5-element list reads "3 из 5".
                val i = (third as FullScreenImageActivity).viewPager.currentItem + 1
                val s = "$i из ${(second as ArrayList<*>).size}"
                (first as TextView).text = s
            }
            9 -> {
                // Same one-based counter with a prefix; item 0 of a 4-element list gives "Фото 1
                // из 4".
                val i = (third as RoomGalleryActivity).viewPager.currentItem + 1
                val s = "Фото $i из ${(second as ArrayList<*>).size}"
                (first as TextView).text = s
            }
            10 -> {
                val g = third as MeasurementBinder
                // ensureReady runs before the property is read, as it does before engine work in
                // cases 11 to 14.
                g.engine.ensureReady()
                val zzah = first as zzah
                // A null from c.e() clears the conditional property and anything else sets it; the
                // zzr from second is passed either way.
                val t = zzah.c.e()
                val androidxWorkImplModelWorkTag = second as zzr?
                if (t == null) {
                    g.engine.clearConditionalProperty(zzah, androidxWorkImplModelWorkTag)
                } else {
                    g.engine.setConditionalProperty(zzah, androidxWorkImplModelWorkTag)
                }
            }
            11 -> {
                val g = third as MeasurementBinder
                var event = first as zzbg
                val engine = g.engine
                // A _cmp event whose _cis parameter is one of the two referrer strings is rebuilt
                // as _cmpx with the same params and c and d fields; a _cmp event with null or
                // empty params keeps its name.
                if ("_cmp" == event.a) {
                    val zzbe = event.b
                    if (zzbe != null) {
                        val params = zzbe.a
                        if (params.size() != 0) {
                            val string = params.getString("_cis")
                            if ("referrer broadcast" == string || "referrer API" == string) {
                                engine.logger().notice.logValue("Event has been filtered ", event.toString())
                                event = zzbg("_cmpx", zzbe, event.c, event.d)
                            }
                        }
                    }
                }
                val eventName = event.a
                val configStore = engine.configStore
                val converter = engine.converter
                // checkRegistered runs on configStore here and on converter before each
                // conversion, so nothing is read from an unregistered component.
                MeasurementEngine.checkRegistered(configStore)
                val androidxWorkImplModelWorkTag = second as zzr
                val applicationId = androidxWorkImplModelWorkTag.a
                var connectedSegment: D_2? = null
                // An empty application id skips the lookup and takes the same path as an id with
                // no evaluator.
                if (!TextUtils.isEmpty(applicationId)) {
                    connectedSegment = configStore.evaluators.lookup(applicationId) as D_2?
                }
                if (connectedSegment != null) {
                    // Runs the event through the loaded evaluator before it is handled.
                    val evaluation: SlotHolder = connectedSegment.c
                    // Stays false when evaluation throws zzd, so an evaluation error falls through
                    // to handling the event unchanged.
                    var applied = false
                    try {
                        MeasurementEngine.checkRegistered(converter)
                        // Params become a map and the name is translated through EventNames first;
                        // a name with no translation is used as is.
                        val map = EventConverter.bundleToMap(event.b.i(), true)
                        val translated = EventNames.translate(eventName, EventNames.SOURCE, EventNames.TARGET)
                        val name = translated ?: eventName
                        applied = connectedSegment.a(b_2(name, event.d, map))
                    } catch (e: zzd) {
                        engine.logger().error.logPair(
                            "EES error. appId, eventName",
                            androidxWorkImplModelWorkTag.b,
                            eventName)
                    }
                    // When not applied, only the event, possibly renamed to _cmpx, is handled and
                    // the branch returns, so created events are not logged.
                    if (!applied) {
                        engine.logger().debug.logValue("EES was not applied to event", eventName)
                        engine.ensureReady()
                        engine.handleEvent(event, androidxWorkImplModelWorkTag)
                        return
                    }
                    // Comparing currentEvent with originalEvent by equality decides which single
                    // version is handled: the edited one converted back through EventConverter, or
                    // the event as passed in.
                    if ((evaluation.currentEvent as b_2) != (evaluation.originalEvent as b_2)) {
                        engine.logger().debug.logValue("EES edited event", eventName)
                        MeasurementEngine.checkRegistered(converter)
                        val edited = EventConverter.toEvent(evaluation.currentEvent as b_2)
                        engine.ensureReady()
                        engine.handleEvent(edited, androidxWorkImplModelWorkTag)
                    } else {
                        engine.ensureReady()
                        engine.handleEvent(event, androidxWorkImplModelWorkTag)
                    }
                    // Created events are converted and handled one by one after the main event, in
                    // list order; example: two created events give three handleEvent calls in all.
                    if (!(evaluation.createdEvents as ArrayList<*>).isEmpty()) {
                        val createdEvents = evaluation.createdEvents as ArrayList<*>
                        val size = createdEvents.size
                        for (index in 0 until size) {
                            val created = createdEvents[index] as b_2
                            engine.logger().debug.logValue("EES logging created event", created.a)
                            MeasurementEngine.checkRegistered(converter)
                            val createdEvent = EventConverter.toEvent(created)
                            engine.ensureReady()
                            engine.handleEvent(createdEvent, androidxWorkImplModelWorkTag)
                        }
                    }
                } else {
                    // Without an evaluator the event is handled directly, with no translation or
                    // conversion.
                    engine.logger().debug.logValue("EES not loaded for", androidxWorkImplModelWorkTag.a)
                    engine.ensureReady()
                    engine.handleEvent(event, androidxWorkImplModelWorkTag)
                }
            }
            // The app id string in second is passed with the event to handleEventForApp after
            // ensureReady.
            12 -> {
                (third as MeasurementBinder).engine.ensureReady()
                (third as MeasurementBinder).engine.handleEventForApp(
                        first as zzbg?,
                        second as String?)
            }
            13 -> {
                val g = third as MeasurementBinder
                g.engine.ensureReady()
                val zzpl = first as zzpl
                // A null from e() clears the user property using zzpl.b; anything else sets it
                // with the whole zzpl.
                val t = zzpl.e()
                val androidxWorkImplModelWorkTag = second as zzr?
                if (t == null) {
                    g.engine.clearUserProperty(zzpl.b, androidxWorkImplModelWorkTag)
                } else {
                    g.engine.setUserProperty(zzpl, androidxWorkImplModelWorkTag)
                }
            }
            14 -> {
                val engine = (first as MeasurementBinder).engine
                engine.ensureReady()
                val appId = (second as zzr).a
                Checks.checkNotEmpty(appId)
                // The worker-thread assertion and the upload readiness check run before any
                // database access.
                engine.worker().assertOnWorkerThread()
                engine.checkUploadReady()

                val database = engine.database
                MeasurementEngine.checkRegistered(database)
                val zzaf = third as zzaf
                val rowId = zzaf.a
                database.checkOnWorkerThread()
                database.checkReady()

                var batch: UploadBatch? = null
                var cursor: Cursor? = null
                try {
                    // Selects by rowId with limit "1", so at most one row is read; columns are
                    // read back by index, so the createBatch arguments follow the order of this
                    // column array.
                    cursor = database.getWritableDb().query(
                            "upload_queue",
                            arrayOf(
                                    "rowId",
                                    "app_id",
                                    "measurement_batch",
                                    "upload_uri",
                                    "upload_headers",
                                    "upload_type",
                                    "retry_count",
                                    "creation_timestamp",
                                    "associated_row_id",
                                    "last_upload_timestamp"),
                            "rowId=?",
                            arrayOf(rowId.toString()),
                            null,
                            null,
                            null,
                            "1")
                    // No matching row leaves batch null.
                    if (cursor!!.moveToFirst()) {
                        val batchAppId = cursor.getString(1)
                        Checks.checkNotEmpty(batchAppId)
                        batch = database.createBatch(
                            batchAppId,
                            rowId,
                            cursor.getBlob(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getLong(7),
                            cursor.getLong(8),
                            cursor.getLong(9))
                    }
                } catch (e: SQLiteException) {
                    // A query failure is logged and also leaves batch null, which leads to the
                    // "doesn't exist" warning below.
                    val logger = (database.app as MeasurementApp).logger
                    MeasurementApp.verifyLogger(logger)
                    logger.error.logPair(
                        "Error to querying MeasurementBatch from upload_queue. rowId",
                        rowId, e)
                } finally {
                    // The cursor is closed whether the row was found, missing, or the query
                    // failed.
                    cursor?.close()
                }

                if (batch == null) {
                    engine.logger().warning.logPair(
                        "[sgtm] Queued batch doesn't exist. appId, rowId",
                        appId,
                        rowId)
                } else {
                    val mSgtmServerHostnameToBatchUploadBackoff = engine.sgtmBackoff
                    val destination = batch.destination
                    val status = zzaf.b
                    // Status 1 clears the destination's backoff, deletes the batch and may promote
                    // a linked row; status 3 puts the destination into backoff; every status but 1
                    // increments the batch's retry count.
                    if (status == 1) {
                        if (mSgtmServerHostnameToBatchUploadBackoff.containsKey(destination)) {
                            mSgtmServerHostnameToBatchUploadBackoff.remove(destination)
                        }

                        val database2 = engine.database
                        MeasurementEngine.checkRegistered(database2)
                        database2.deleteBatch(rowId)
                        engine.logger().debug.logPair(
                            "[sgtm] queued batch deleted after successful client upload. appId, rowId",
                            appId,
                            rowId)

                        // A linked row id above 0 from zzaf.c is promoted: the row with that id,
                        // this app id and upload_type 4 gets upload_type 1 and a new creation
                        // timestamp, then an upload is scheduled for the app.
                        val signalRowId = zzaf.c
                        if (signalRowId > 0L) {
                            val database3 = engine.database
                            MeasurementEngine.checkRegistered(database3)
                            database3.checkOnWorkerThread()
                            database3.checkReady()
                            val values = ContentValues()
                            values.put("upload_type", 1)
                            val context = database3.app as MeasurementApp
                            val logger = context.logger
                            values.put("creation_timestamp", System.currentTimeMillis())
                            try {
                                // Anything but exactly one changed row, such as a wrong type or
                                // app id, only logs a warning; the debug log and scheduleUpload
                                // still run.
                                if (database3.getWritableDb().update(
                                        "upload_queue",
                                        values,
                                        "rowid=? AND app_id=? AND upload_type=?",
                                        arrayOf(signalRowId.toString(), appId, 4.toString())) != 1
                                ) {
                                    MeasurementApp.verifyLogger(logger)
                                    logger.warning.logPair(
                                        "Google Signal pending batch not updated. appId, rowId",
                                        appId,
                                        signalRowId)
                                }
                            } catch (e: SQLiteException) {
                                MeasurementApp.verifyLogger(logger)
                                logger.error.logTriple(
                                    "Failed to update google Signal pending batch. appid, rowId",
                                    appId,
                                    signalRowId,
                                    e)
                                // A SQLite failure is logged and rethrown, so the debug log and
                                // scheduleUpload are skipped and the exception leaves run().
                                throw e
                            }
                            engine.logger().debug.logPair(
                                "[sgtm] queued Google Signal batch updated. appId, signalRowId",
                                appId,
                                signalRowId)
                            engine.scheduleUpload(appId)
                        }
                    } else {
                        if (status == 3) {
                            // The first failure for a destination creates a fresh UploadBackoff;
                            // later ones increment attempts and recompute nextRetryTime.
                            var backoff = mSgtmServerHostnameToBatchUploadBackoff.get(destination) as UploadBackoff?
                            if (backoff == null) {
                                backoff = UploadBackoff(engine)
                                mSgtmServerHostnameToBatchUploadBackoff.put(destination, backoff)
                            } else {
                                backoff.attempts++
                                backoff.nextRetryTime = backoff.computeNextRetryTime()
                            }

                            val currentTimeMillis = System.currentTimeMillis()
                            // The delay is logged in whole seconds by integer division; example: a
                            // nextRetryTime 45,500 ms ahead logs 45.
                            val delayMilliseconds = backoff.nextRetryTime - currentTimeMillis

                            engine.logger().debug.logTriple(
                                "[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                                appId,
                                destination,
                                delayMilliseconds / 1000L)
                        }

                        // Runs for status 3 and for any other non-1 status alike.
                        val database2 = engine.database
                        MeasurementEngine.checkRegistered(database2)
                        database2.incrementRetryCount(zzaf.a)
                        engine.logger().debug.logPair(
                            "[sgtm] increased batch retry count after failed client upload. appId, rowId",
                            appId,
                            zzaf.a)
                    }
                }
            }
            15 -> fetchAppInstanceId()
            16 -> {
                val receiver = second as L_2?
                val client = third as ServiceClient
                var obj: String? = null

                try {
                    val context = client.app as MeasurementApp
                    val prefs = context.prefs
                    MeasurementApp.verifyInitialized(prefs)
                    // Consent decides between clearing the stored id and asking the service; obj
                    // stays null on the denied path.
                    val granted = prefs.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)
                    val context1 = client.app as MeasurementApp
                    val prefs1 = context.prefs
                    val logger = context.logger
                    if (!granted) {
                        MeasurementApp.verifyLogger(logger)
                        logger.info.log(
                            "Analytics storage consent denied; will not get app instance id")
                        // Denied consent clears both the in-memory identity value and the stored
                        // prefs value.
                        val identity = context1.identity
                        MeasurementApp.verifyState(identity)
                        identity.appInstanceId.set(null)
                        MeasurementApp.verifyInitialized(prefs1)
                        prefs1.instanceIdValue.store(null)
                    } else {
                        val service = client.service
                        if (service != null) {
                            obj = service.getAppInstanceId(first as zzr?)
                            // A null id from the service is neither stored nor cleared, but the
                            // timeout is still refreshed.
                            if (obj != null) {
                                val identity = context1.identity
                                MeasurementApp.verifyState(identity)
                                identity.appInstanceId.set(obj)
                                MeasurementApp.verifyInitialized(prefs1)
                                prefs1.instanceIdValue.store(obj)
                            }
                            client.refreshTimeout()
                        } else {
                            MeasurementApp.verifyLogger(logger)
                            logger.error.log("Failed to get app instance id")
                        }
                    }
                }
                catch (e: RemoteException) {
                    val logger = (client.app as MeasurementApp).logger
                    MeasurementApp.verifyLogger(logger)
                    logger.error.logValue("Failed to get app instance id", e)
                }
                finally {
                    // Runs on every path, so the receiver in second gets null after denied
                    // consent, a missing service or a RemoteException.
                    val sender = (client.app as MeasurementApp).sender
                    MeasurementApp.verifyInitialized(sender)
                    sender.sendString(obj, receiver)
                }
            }
            17 -> {
                val androidxWorkImplModelWorkTag = second as zzr?
                val zzaf = third as zzaf
                val client = first as ServiceClient
                val service = client.service
                val context = client.app as MeasurementApp
                // Without a service the status update is dropped and only logged; with one, a
                // RemoteException is logged with the row id from zzaf.a and not retried.
                if (service == null) {
                    val logger = context.logger
                    MeasurementApp.verifyLogger(logger)
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.")
                } else {
                    try {
                        service.updateBatchUploadStatus(
                            androidxWorkImplModelWorkTag,
                            zzaf)
                        client.refreshTimeout()
                    } catch (e: RemoteException) {
                        val logger = context.logger
                        MeasurementApp.verifyLogger(logger)
                        logger.error.logPair(
                            "[sgtm] Failed to update batch upload status, rowId, exception",
                            zzaf.a,
                            e)
                    }
                }
            }
            18 -> {
                val jobHelper = first as JobHelper
                (second as EventLogger).debug.log("AppMeasurementJobService processed last upload request.")
                (jobHelper.service as JobFinisher).finishJob(
                    third as JobParameters?)
            }
            else -> {
                val bVar = third as ReportQueue
                val aVar = first as CrashReport

                // The report is sent first, then the dropped count is reset to 0, then the thread
                // sleeps, so the thread running this is held for the whole delay.
                bVar.sendReport(
                    aVar,
                    second as TaskSource?)
                (bVar.onDemandCounter.droppedCount as AtomicInteger).set(0)

                // Waits out the rate-limit delay before the next report.
                val millisPerReport = 60000.0 / bVar.ratePerMinute
                // millisPerReport spreads one minute over ratePerMinute, growth is base raised to
                // step, and the result is capped at 3.6E06 ms; example: rate 10, base 2, step 3
                // gives 6000 * 8 = 48000 ms.
                val step = bVar.calcStep().toDouble()
                val slowMillis = Math.min(3.6E06, Math.pow(bVar.base.toDouble(), step) * millisPerReport)

                val message = "Delay for: " + java.lang.String.format(
                        Locale.US,
                        "%.2f",
                        slowMillis / 1000.0) + " s for report: " + aVar.reportId
                // Level 3 is Log.DEBUG; the message is built even when that level is not loggable.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }

                try {
                    // An interrupt ends the wait early; the exception is caught and run() returns
                    // normally.
                    Thread.sleep(slowMillis.toLong())
                }
                catch (e: InterruptedException) {}
            }
        }
    }

    // Fetches the app instance id into the shared reference and wakes up whoever waits on it.
    private fun fetchAppInstanceId() {
        // Everything runs inside the reference's monitor, which notify() in finally requires; a
        // thread waiting on the same reference wakes after every path, including failures.
        val reference = first as AtomicReference<String?>
        synchronized(reference) {
            try {
                val client = third as ServiceClient
                val app = client.app as MeasurementApp
                val prefs = app.prefs
                MeasurementApp.verifyInitialized(prefs)
                if (prefs.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    val service = client.service
                    if (service == null) {
                        val logger = app.logger
                        MeasurementApp.verifyLogger(logger)
                        logger.error.log("Failed to get app instance id")
                        // A missing service returns with the reference left as it was; finally
                        // still notifies.
                        return
                    }
                    // The service result goes into the reference even when null; only a non-null
                    // id is copied to identity and prefs.
                    reference.set(service.getAppInstanceId(second as zzr?))
                    val appInstanceId = reference.get()
                    if (appInstanceId != null) {
                        val identity = (client.app as MeasurementApp).identity
                        MeasurementApp.verifyState(identity)
                        identity.appInstanceId.set(appInstanceId)
                        val prefs1 = app.prefs
                        MeasurementApp.verifyInitialized(prefs1)
                        prefs1.instanceIdValue.store(appInstanceId)
                    }
                    client.refreshTimeout()
                    return
                }
                // Denied consent clears the identity value, the stored value and the reference.
                val logger = app.logger
                MeasurementApp.verifyLogger(logger)
                logger.info.log("Analytics storage consent denied; will not get app instance id")
                val identity = (client.app as MeasurementApp).identity
                MeasurementApp.verifyState(identity)
                identity.appInstanceId.set(null)
                val prefs1 = app.prefs
                MeasurementApp.verifyInitialized(prefs1)
                prefs1.instanceIdValue.store(null)
                reference.set(null)
            } catch (e: RemoteException) {
                // The reference keeps whatever it held before the failing call; only the error is
                // logged.
                val logger = ((third as ServiceClient).app as MeasurementApp).logger
                MeasurementApp.verifyLogger(logger)
                logger.error.logValue("Failed to get app instance id", e)
            } finally {
                (reference as java.lang.Object).notify()
            }
        }
    }

}
