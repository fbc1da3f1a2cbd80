/*
 * Routes many callback and helper roles through one class: a constructor picks the numeric kind
 * and builds or stores the target, and each method then casts target to the single type its role
 * needs. Calling a method on a handler of a different kind fails at that cast. Some constructors
 * fill target only in their body, after the primary constructor has run: a decoded Parcel, a list
 * of constraint controllers, or a handler chosen by kind. target is the only state the methods
 * share, so methods that read a shared Parcel consume it in call order. Methods that share a
 * CompositeHandler change its one canvas in call order.
 */
package app.dispatch2

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.WorkSpec
import app.accessibility.ViewCommand
import app.activity.ResultCallback
import app.animation.AnimationStates
import app.animation.DecaySpec
import app.animation.FloatSpec
import app.animation.FloatSpring
import app.animation.SpecProvider
import app.animation.VectorValues
import app.advert.ApiUrls
import app.booking.tourist.TouristDataFragment
import app.cache.CacheEntry
import app.cache.CachedSnapshot
import app.cache.DiskCache
import app.common.Helpers
import app.config.ConfigActivator
import app.connection.SuspendListener
import app.connection.client.ConnectionCallbacks
import app.connection.state.ConnectListener
import app.deferred.DeferredValue
import app.dialogs.ConfirmListener
import app.dialogs2.SolreZoFragment
import app.diskcache.CacheEditor
import app.graphics.Preconditions
import app.handlers.CompositeHandler
import app.image.ImagePainter
import app.image.LoadingState
import app.image.target.ImageTarget
import app.json.JsonEncoderConfig
import app.json.JsonEncoderContext
import app.metrics.logging.MetricsLogger
import app.metrics.mapping.PersistentMetricsEventDtoFactory
import app.metrics.mapping.PersistentMetricsEventMapper
import metrics.PersistentMetricsEvent
import app.metrics.storage.PersistentMetricsEventDataSource
import app.metrics.storage.PersistentMetricsEventDto
import app.os.Handlers
import app.parsing.DataBaseHelper
import app.parsing.RequestHelper
import app.pending.PendingTask
import app.prefs.Preferences
import app.provider.ProviderCallback
import app.quotes.QuotesRepository
import app.quotes.model.Quote
import app.remote.RemoteClient
import app.remote.RemoteService
import app.remote.binder.BinderProxy
import app.remote.call.CompletionSource
import app.remote.call.RemoteInvocation
import app.result.Failure
import app.result.Outcome
import app.result.Status
import app.scroll.ScrollingScope
import app.selection.SelectionTracker
import app.snapping.ApproachAnimation
import app.snapping.ApproachResult
import app.snapping.RemainingDistanceCallback
import app.snapping.SnapAnimations
import app.sqlite.DatabaseUtils
import app.tasks.SuccessListener
import app.unit.TextSizes
import app.unit.UnitTypes
import app.work.constraints.WorkConstraints
import app.work.controllers.ConstraintController
import app.work.controllers.MeteredController
import app.work.controllers.NotRoamingController
import app.work.controllers.TrackerController
import app.work.log.WorkLogger
import app.work.trackers.ConstraintTracker
import app.work.trackers.NetworkStateTracker
import com.appsflyer.AppsFlyerConversionListener
import com.google.android.gms.common.internal.zab
import com.google.android.gms.internal.measurement.w1_2
import com.google.firebase.messaging.r_2
import java.io.IOException
import java.io.StringWriter
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import ru.rustore.sdk.metrics.MetricsException
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.Tourist

// Shared handler: [kind] selects the role, [target] holds the object the role works on.
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : RemoteInvocation, SpecProvider, AppsFlyerConversionListener,
    ViewCommand, SuccessListener<Void?>, ApproachAnimation,
    ResultCallback, ConfirmListener, ImageTarget,
    ConnectListener, SuspendListener {

    /**
     * Kind 12 keeps the given handler as its target.
     */
    constructor(persistentMetricsEventRepository: ActionHandler) : this(
        12,
        persistentMetricsEventRepository
    )

    /**
     * Kind 11 stores only the data source as target; deleteEvents later takes the database from
     * it.
     */
    constructor(
        persistentMetricsEventDataSource: PersistentMetricsEventDataSource,
        persistentMetricsEventDtoFactory: PersistentMetricsEventDtoFactory,
        persistentMetricsEventMapper: PersistentMetricsEventMapper,
        logger: MetricsLogger
    ) : this(
        11,
        persistentMetricsEventDataSource
    )

    /**
     * Kind 2: validateQuotes casts target to this repository.
     */
    constructor(quotesRepository: QuotesRepository) : this(
        2,
        quotesRepository
    )

    /**
     * Kind 10 starts with an empty AtomicReference as target. The callback registration runs in
     * the body, after the primary constructor has set kind and target, so the handler passed to
     * ProviderCallback is already complete.
     */
    constructor(source: DeferredValue) : this(
        10,
        AtomicReference<Any?>()
    ) {
        source.whenAvailable(ProviderCallback(2, this))
    }

    constructor(trackers: r_2) : this(
        22,
        null
    ) {
        // Slot c must hold a NetworkStateTracker; four of the seven controllers below share it. A
        // slot holding another type fails the cast while the handler is being constructed.
        val networkTracker = trackers.c as NetworkStateTracker
        // The list order is the order in which blocking controller names appear in the debug line
        // of areAllConstraintsMet.
        val controllers = listOf<ConstraintController>(
            TrackerController(trackers.a as ConstraintTracker),
            TrackerController(trackers.b as ConstraintTracker, 0.toByte()),
            TrackerController(trackers.d as ConstraintTracker, '\u0000'),
            TrackerController(networkTracker, 2),
            TrackerController(networkTracker, 3),
            NotRoamingController(networkTracker),
            MeteredController(networkTracker)
        )
        // target stays null until this assignment, so the handler holds the controller list only
        // once the constructor returns.
        target = controllers
    }

    /**
     * Kind 6 keeps only the uuid as target.
     */
    constructor(uuid: UUID?, version: Int, schemeData: ByteArray?, keyIds: Array<UUID>?) : this(
        6,
        uuid
    )

    constructor(encoded: String) : this(
        18,
        Parcel.obtain()
    ) {
        val parcel = target as Parcel
        // Base64.decode throws IllegalArgumentException on malformed text, so a bad string fails
        // construction before the parcel is filled.
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the read position at the end of the data. Rewinding to 0 lets
        // readColor and readTextUnit read from the first byte.
        parcel.setDataPosition(0)
    }

    constructor(kind: Int) : this(
        kind,
        null
    ) {
        // Only kinds 16, 24 and 28 get a target here; any other kind keeps null, and a method that
        // casts target then fails.
        when (kind) {
            16 -> target = Handlers.createAsync(Looper.getMainLooper())
            // This CompositeHandler backs clipRect, inset, rotate, scale and translate, which all
            // act on its canvas.
            24 -> target = CompositeHandler(15)
            // The tracker that onItemChecked writes to.
            28 -> target = SelectionTracker(2)
        }
    }

    /**
     * Kind 3 builds one spring per vector component, all with the same damping and stiffness. For
     * a vector of size 2, get(0) and get(1) return two separate springs.
     */
    constructor(vector: VectorValues, dampingRatio: Float, stiffness: Float) : this(
        3,
        Array(vector.size()) { index -> FloatSpring(dampingRatio, stiffness, vector.get(index)) }
    )

    /**
     * Forwards to the ConnectionCallbacks held in target; onConnected forwards the same way.
     */
    override fun onSuspended(cause: Int) {
        (target as ConnectionCallbacks).onSuspended(cause)
    }

    /**
     * Only the uuid of each DTO is used in the query. Serializing each event still runs, so an
     * event that fails to serialize stops the call before any SQL runs.
     */
    fun deleteEvents(persistentMetricsEvents: ArrayList<PersistentMetricsEvent>) {
        val dtos = persistentMetricsEvents.map { model ->
            PersistentMetricsEventDto(
                model.uuid,
                Helpers.serialize(model.event).toByteArray(Charsets.UTF_8)
            )
        }
        val database = (target as PersistentMetricsEventDataSource).database
        // joinToString uses ", " as separator, so uuids a and b become 'a', 'b' inside the IN
        // list.
        val uuids = dtos.joinToString { "'${it.uuid}'" }
        val sql = """
            DELETE FROM metrics_event_table
            WHERE _id IN (
                SELECT _id FROM metrics_event_table
                WHERE uuid IN ($uuids)
            )
        """.trimIndent()
        // execSQL is marked successful only if it returns normally. The finally block always ends
        // the transaction, so a failed delete is rolled back and surfaces as MetricsDbError.
        try {
            database.value.beginTransactionNonExclusive()
            database.value.execSQL(sql)
            database.value.setTransactionSuccessful()
        } catch (throwable: Throwable) {
            throw MetricsException.MetricsDbError(throwable)
        } finally {
            database.value.endTransaction()
        }
    }

    /**
     * Only a checked item changes the tracker; an unchecked call does nothing here.
     */
    fun onItemChecked(index: Int, checked: Boolean) {
        val selection = target as SelectionTracker
        if (checked) {
            selection.select(index)
        }
    }

    /**
     * Returns true only when no controller both applies to the spec and reports its tracker's
     * current state as constraining. An empty controller list gives true. If only the metered
     * controller blocks, one debug line names it and the result is false.
     */
    fun areAllConstraintsMet(workSpec: WorkSpec): Boolean {
        val controllers = target as List<ConstraintController>
        val matching = controllers.filter {
            it.hasConstraint(workSpec) && it.isConstrained(it.tracker.readSystemState())
        }
        if (matching.isNotEmpty()) {
            WorkLogger.get().debug(
                WorkConstraints.TAG,
                "Work ${workSpec.id} constrained by " + matching.joinToString { it.javaClass.simpleName }
            )
        }
        return matching.isEmpty()
    }

    /**
     * The next index comes from the pager passed in. The scroll goes to the pager held in slot d
     * of target, smoothly, and only while user input is enabled on it. Example: currentItem 2
     * scrolls to 3. The action reports true either way.
     */
    override fun perform(view: View): Boolean {
        val nextIdx = (view as ViewPager2).currentItem + 1
        val viewPager = (target as r_2).d as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextIdx, true)
        }
        return true
    }

    override fun onConnected() {
        (target as ConnectionCallbacks).onConnected()
    }

    /**
     * Kind 3 indexes its spring array, and an index past the vector size throws. Every other kind
     * returns target as one spec whatever the index.
     */
    override fun get(index: Int): FloatSpec {
        return when (kind) {
            3 -> (target as Array<FloatSpring>)[index]
            else -> target as FloatSpec
        }
    }

    /**
     * Runs a decay animation from the given offset, starting from value 0 with the fling velocity.
     * target must be the DecaySpec that shapes it.
     */
    override suspend fun approach(
        scope: ScrollingScope,
        offset: Float,
        velocity: Float,
        onRemainingDistance: RemainingDistanceCallback
    ): ApproachResult {
        return SnapAnimations.animateDecay(
            scope,
            offset,
            AnimationStates.create(0.0f, velocity, 28),
            target as DecaySpec,
            onRemainingDistance
        )
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (target as CompositeHandler).canvas().clipRect(left, top, right, bottom, clipOp)
    }

    /**
     * The database is opened and prepared before the result code is checked, so this happens on
     * every result.
     */
    override fun onActivityResult(activityResult: Any?) {
        val result = activityResult as ActivityResult
        val fragment = target as SolreZoFragment
        val db = DataBaseHelper(fragment.activity).writableDatabase
        DatabaseUtils.prepare(db)

        // The two extras checks are independent: a created Tour sends the user back to search, and
        // a true IS_TOUR_ABSENT shows the dialog. Both can run for one result, and neither runs
        // for codes other than RESULT_OK.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.extras != null && data.extras!!.getParcelable<Tour>("TOUR") != null
                && (data.extras!!.getParcelable<Tour>("TOUR") as Tour).isCreated
            ) {
                fragment.navigator.returnToSearch()
            }
            if (data != null && data.extras != null && data.extras!!.getBoolean("IS_TOUR_ABSENT")) {
                fragment.showTourAbsentDialog()
            }
        }
    }

    fun commitAndGet(): CachedSnapshot? {
        // target must be an open editor whose cache is a DiskCache and whose entry is a
        // CacheEntry.
        val editor = target as CacheEditor
        val cache = editor.cache as DiskCache
        // Holding the cache lock across completing the edit and reading the key keeps other code
        // that locks the same cache from running between the commit and the read. A missing entry
        // gives null instead of a wrapped snapshot.
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        if (snapshot != null) {
            return CachedSnapshot(snapshot)
        }
        return null
    }

    // Builds the list of changed passport fields for each tourist and sends it with the order id.
    override fun onConfirm() {
        // tourists and savedTourists are read at the same index, so savedTourists must have at
        // least as many items as tourists or get throws. In every describeChange call the first
        // value comes from tourists and the second from savedTourists.
        val fragment = target as TouristDataFragment
        val activity = fragment.activity
        val requestUrl = ApiUrls.TECH_MESSAGE
        // Form-style body that starts with the order id; the built message is appended after it as
        // the message field.
        var message_local = "orderId=" + fragment.order.id
        var message = "От вас получили запрос на изменения паспортных данных для туристов."
        for (index in 0 until fragment.tourists.size) {
            val tourist1 = fragment.tourists.get(index) as Tourist
            val tourist2 = fragment.savedTourists.get(index) as Tourist

            // Unchanged tourists add nothing, so if none changed the message is only its opening
            // sentence.
            if (!TouristDataFragment.isTouristChanged(tourist1, tourist2)) {
                continue
            }
            message += "\n\nДля туриста "
            // Document type 1 heads the block with the Latin name fields and checks the Latin
            // name, birth date, gender, passport number, expiry and citizenship. Every other type
            // uses surname, name and patronymic plus document fields.
            if (tourist1.documentType == 1) {
                message += "${tourist1.latinName} ${tourist1.latinSurname} необходимо изменить:"

                // A field is listed when the value in tourists is null or differs from the saved
                // one, so a null field is listed even if both sides are null.
                if (tourist1.latinName == null || tourist1.latinName != tourist2.latinName) {
                    message += TouristDataFragment.describeChange(
                        "Имя",
                        tourist1.latinName,
                        tourist2.latinName
                    )
                }

                if (tourist1.latinSurname == null || tourist1.latinSurname != tourist2.latinSurname) {
                    message += TouristDataFragment.describeChange(
                        "Фамилия",
                        tourist1.latinSurname,
                        tourist2.latinSurname
                    )
                }

                if (tourist1.birthDate == null || tourist1.birthDate != tourist2.birthDate) {
                    message += TouristDataFragment.describeChange(
                        "Дата рождения",
                        TouristDataFragment.formatDate(tourist1.birthDate),
                        TouristDataFragment.formatDate(tourist2.birthDate)
                    )
                }

                // Gender 0 is always listed. Codes 1 and 2 map to the two label strings and any
                // other code to an empty string, so codes 1 and 2 pass both labels to
                // describeChange.
                if (tourist1.gender == 0 || tourist1.gender != tourist2.gender) {
                    val old_gender: String = when (tourist1.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }

                    val new_gender: String = when (tourist2.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }
                    message += TouristDataFragment.describeChange(
                        "Пол",
                        old_gender,
                        new_gender
                    )
                }

                if (tourist1.passportNumber == null || tourist1.passportNumber != tourist2.passportNumber) {
                    message += TouristDataFragment.describeChange(
                        "Номер загранпаспорта",
                        tourist1.passportNumber,
                        tourist2.passportNumber
                    )
                }

                if (tourist1.passportExpiry == null || tourist1.passportExpiry != tourist2.passportExpiry) {
                    message += TouristDataFragment.describeChange(
                        "Срок действия загранпаспорта",
                        TouristDataFragment.formatDate(tourist1.passportExpiry),
                        TouristDataFragment.formatDate(tourist2.passportExpiry)
                    )
                }

                if (tourist1.citizenship == null || tourist1.citizenship != tourist2.citizenship) {
                    message += TouristDataFragment.describeChange(
                        "Гражданство",
                        tourist1.citizenship,
                        tourist2.citizenship
                    )
                }
            } else {
                message += "${tourist1.surname} ${tourist1.name}"
                // The patronymic joins the heading only when non-empty, giving "Surname Name" or
                // "Surname Name Patronymic".
                if (!TextUtils.isEmpty(tourist1.patronymic)) message += " ${tourist1.patronymic}"

                message += " необходимо изменить:"

                if (tourist1.name == null || tourist1.name != tourist2.name) {
                    message += TouristDataFragment.describeChange(
                        "Имя",
                        tourist1.name,
                        tourist2.name
                    )
                }

                if (tourist1.surname == null || tourist1.surname != tourist2.surname) {
                    message += TouristDataFragment.describeChange(
                        "Фамилия",
                        tourist1.surname,
                        tourist2.surname
                    )
                }

                // Unlike the other fields, null on both sides is not listed here. An empty value
                // is listed when the saved one is non-empty, and a non-null value is listed when
                // it differs from the saved one.
                if (TextUtils.isEmpty(tourist1.patronymic) && !TextUtils.isEmpty(tourist2.patronymic) ||
                    tourist1.patronymic != null && tourist1.patronymic != tourist2.patronymic
                ) {
                    message += TouristDataFragment.describeChange(
                        "Отчество",
                        tourist1.patronymic,
                        tourist2.patronymic
                    )
                }

                if (tourist1.birthDate == null || tourist1.birthDate != tourist2.birthDate) {
                    message += TouristDataFragment.describeChange(
                        "Дата рождения",
                        TouristDataFragment.formatDate(tourist1.birthDate),
                        TouristDataFragment.formatDate(tourist2.birthDate)
                    )
                }

                if (tourist1.gender == 0 || tourist1.gender != tourist2.gender) {
                    val old_gender: String = when (tourist1.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }

                    val new_gender: String = when (tourist2.gender) {
                        1 -> "Мужской"
                        2 -> "Женский"
                        else -> ""
                    }
                    message += TouristDataFragment.describeChange(
                        "Пол",
                        old_gender,
                        new_gender
                    )
                }

                // Type 3 uses the birth-certificate labels; every other type that is not 1 uses
                // the passport labels for the same two fields.
                if (tourist1.documentType == 3) {
                    if (tourist1.documentNumber == null || tourist1.documentNumber != tourist2.documentNumber) {
                        message += TouristDataFragment.describeChange(
                            "Номер св-ва о рождении",
                            tourist1.documentNumber,
                            tourist2.documentNumber
                        )
                    }

                    if (tourist1.documentDate == null || tourist1.documentDate != tourist2.documentDate) {
                        message += TouristDataFragment.describeChange(
                            "Дата выдачи св-ва о рождении",
                            TouristDataFragment.formatDate(tourist1.documentDate),
                            TouristDataFragment.formatDate(tourist2.documentDate)
                        )
                    }
                } else {
                    if (tourist1.documentNumber == null || tourist1.documentNumber != tourist2.documentNumber) {
                        message += TouristDataFragment.describeChange(
                            "Номер паспорта",
                            tourist1.documentNumber,
                            tourist2.documentNumber
                        )
                    }

                    if (tourist1.documentDate == null || tourist1.documentDate != tourist2.documentDate) {
                        message += TouristDataFragment.describeChange(
                            "Дата выдачи паспорта",
                            TouristDataFragment.formatDate(tourist1.documentDate),
                            TouristDataFragment.formatDate(tourist2.documentDate)
                        )
                    }
                }
            }
        }

        message_local += "&message=" + message
        // The signed POST receives the activity, the fragment and the assembled body.
        RequestHelper.startSignedPost(activity, fragment, requestUrl, message_local, true)
    }

    // Reads a packed color; color space ids from 16 upwards are shifted up by one.
    fun readColor(): Long {
        val value = (target as Parcel).readLong()
        val colorSpace = value and 0x3fL
        // Example: low six bits 0x10 become 0x11 with the upper bits kept, while 0x0F passes
        // through unchanged.
        return if (colorSpace >= 16L) (value and 0x3fL.inv()) or (colorSpace + 1L) else value
    }

    /**
     * One byte selects the type: 1 gives 1 shl 32, 2 gives 2 shl 32, and anything else gives 0.
     * For type 0 no float is read, so the parcel advances by one byte instead of a byte plus a
     * float.
     */
    fun readTextUnit(): Long {
        val parcel = target as Parcel
        val typeByte = parcel.readByte().toInt()
        val type = when (typeByte) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        if (UnitTypes.isSame(type, 0L)) {
            return TextSizes.UNSPECIFIED
        }
        return w1_2.a0(type, parcel.readFloat())
    }

    /**
     * Writes the interface token, a presence flag of 1, then the data. The call is sent as
     * transaction 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel.
     */
    override fun execute(client: Any?, completion: Any?) {
        val source = completion as CompletionSource
        val proxy: BinderProxy = (client as RemoteClient).getService() as RemoteService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val data = target as zab
        parcel.writeInt(1)
        data.writeToParcel(parcel, 0)
        // The parcel is recycled even if transact throws. In that case the exception propagates
        // and setResult is never reached.
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(error: String?) {
    }

    /**
     * "organic" is written only when no media source is stored yet, so an earlier value is kept.
     */
    override fun onConversionDataFail(error: String?) {
        val app = target as ZalrorioApplication
        if (Preferences.getString(app, "MEDIA_SOURCE").isEmpty()) {
            Preferences.putString(app, "MEDIA_SOURCE", "organic")
        }
    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
    }

    override fun onError(error: Drawable?) {
    }

    override fun onStart(placeholder: Drawable?) {
        val painter = target as ImagePainter
        // A null placeholder still publishes a loading state, with no painter.
        val loadingPainter = if (placeholder != null) painter.toPainter(placeholder) else null
        painter.updateState(LoadingState(loadingPainter))
    }

    /**
     * target's owner must be a ConfigActivator; the task's success triggers its activation.
     */
    override fun onSuccess(result: Void?) {
        ((target as PendingTask).owner as ConfigActivator).activate()
    }

    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            // The context takes every encoder and the null-skipping setting from the config held
            // in target. unnest and flush must follow add so that the nested output reaches the
            // writer before it is read.
            val context = JsonEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(value)
            context.unnest()
            context.writer.flush()
        } catch (e: IOException) {
            // ignored, the partial output is returned
        }
        return writer.toString()
    }

    /**
     * The current size packs width float bits in the upper 32 bits and height in the lower 32.
     * Example: 100x50 with left 10, right 20, top 5 and bottom 5 gives 70x40, and the canvas
     * origin moves by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val handler = target as CompositeHandler
        val canvas = handler.canvas()
        val width = Float.fromBits((handler.currentSize() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((handler.currentSize() and 0xffffffffL).toInt()) - (bottom + top)
        // Masking the height bits keeps a negative height's sign extension from overwriting the
        // width half.
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // A negative width or height fails before the handler is resized or the canvas moved.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f &&
                Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            Preconditions.fail("Width and height must be greater than or equal to zero")
        }
        handler.resize(size)
        canvas.translate(left, top)
    }

    // Fails on the first quote the repository does not accept.
    suspend fun validateQuotes(quotes: ArrayList<Quote>): Outcome {
        // Quotes are validated one after another and the loop stops at the first refusal, so later
        // quotes are never sent to the repository. An empty list returns success.
        for (quote in quotes) {
            val result = (target as QuotesRepository).validate(quote)
            if (!result.isSuccess()) {
                return Outcome(Status.ERROR, null, Failure(""), 1)
            }
        }
        return Helpers.success()
    }

    /**
     * The pivot packs x float bits in the upper 32 bits and y in the lower. Moving to the pivot,
     * rotating and moving back keeps the pivot fixed: pivot (10, 20) rotates the drawing about
     * that point.
     */
    fun rotate(pivot: Long, degrees: Float) {
        val canvas = (target as CompositeHandler).canvas()
        val x = (pivot shr 32).toInt()
        val y = (pivot and 0xffffffffL).toInt()
        canvas.translate(Float.fromBits(x), Float.fromBits(y))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(x), -Float.fromBits(y))
    }

    /**
     * Same pivot packing as rotate, so scaling leaves the pivot point in place.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as CompositeHandler).canvas()
        val x = (pivot shr 32).toInt()
        val y = (pivot and 0xffffffffL).toInt()
        canvas.translate(Float.fromBits(x), Float.fromBits(y))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(x), -Float.fromBits(y))
    }

    fun translate(left: Float, top: Float) {
        (target as CompositeHandler).canvas().translate(left, top)
    }

    override fun onSuccess(result: Drawable) {
    }
}
