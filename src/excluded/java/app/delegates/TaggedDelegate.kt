/*
 * A single delegate class implements many callback interfaces, and the integer kind chosen at
 * construction picks which branch each callback runs, while objectA holds the object that branch
 * works on. The secondary constructors fix kind and objectA in pairs: the FIDO options constructor
 * stores the options for execute, and the ShortcutInfo constructor fills a ShortcutData that build
 * later checks. Each method casts objectA to the single type it expects, so a caller must only
 * invoke the methods that match how the instance was built, or the cast throws ClassCastException.
 */
package app.delegates

import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.os.PersistableBundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Format
import app.advert.ApiUrls
import app.base.ActionListener
import app.base.RefreshListener
import app.base.ResponseObject
import app.base.SearchCallback
import app.booking.CommonUtils
import app.chat.ObjectDispatcher
import app.checkout2.CardPaymentFragment
import app.checkout2.CheckoutFragment
import app.checkout2.CheckoutFragment2
import app.checkout2.RailwayCheckoutFragment
import app.common.input.LayoutUtils
import app.parsing.RequestHelper
import app.parsing.TourJsonParser
import app.prefs.AbstractUntypedDecoder
import app.pricing.TourCriteriaKey
import app.search2.TourPoller
import app.search3.SearchPresenter
import app.ui.tourist.TouristListFragment
import audio.AudioEventTask
import audio.SoundRenderer
import buffers.SampleBuffer
import cells.CellItem
import coil.memory.MemoryCache
import com.google.common.collect.ImmutableList
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.measurement.Z1_2
import com.google.firebase.messaging.r_2
import compat.Api30Calls
import coroutines.ActivityLifecycleDataSource
import coroutines.DefaultProvider
import deferred.DelegateLoader
import fido.FidoClient
import fido.FidoServiceProxy
import fidoapi.FidoApiProvider
import fidoapi.RegisterCallback
import fonts.FontQuery
import functions.HintCallback
import imagecache.BitmapCache
import imagecache.CacheValue
import imagecache.WeakBitmapCache
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import java.util.Timer
import lifecycle.ViewDelegate
import listeners.StateListener
import locus.LocusIdCalls
import locus.LocusIdValue
import media.FormatBuilder
import media.MimeTypeHelper
import mediautil.ByteReader
import mediautil.DeviceInfo
import mediautil.MediaLog
import paging.AccessHint
import paging.BoolHolder
import paging.FetcherSnapshot
import paging.PagingHint
import pending.PendingAction
import people.DetailEvent
import platform.Api28Calls
import polling.SearchPoller
import progress.ResultsPoller
import registry.DefinitionRegistry
import results.ResultCallback
import ru.zalrorio.app.dataclasses.UniversalObject
import ru.zalrorio.app.managers.UIManager
import scroll.ScrollableTarget
import shortcuts.ShortcutCalls
import shortcuts.ShortcutData
import shortcuts.ShortcutFlagCalls
import store.IndexedStore
import tasks.TaskResult

// kind selects which behaviour each callback runs; objectA is the object it works on.
class TaggedDelegate(@JvmField val kind: Int, @JvmField var objectA: Any?) : ResultCallback, SearchCallback, BitmapCache,
    ClientCall, FontQuery, StateListener, BoolHolder, ActionListener, RefreshListener {

    /**
     * The flag argument does not affect the result: the instance keeps the given kind and a null
     * objectA.
     */
    constructor(kind: Int,
                flag: Boolean) : this(kind, null)

    /**
     * Stores the options as objectA under kind 20 so execute can write them into the registration
     * transaction; the api argument is not kept.
     */
    constructor(api: FidoApiProvider?,
                options: PublicKeyCredentialCreationOptions?) : this(20, options)

    /**
     * requireNonNull makes a null loader fail here with NullPointerException rather than later
     * inside resetCallbacks.
     */
    constructor(loader: DelegateLoader?) : this(14, Objects.requireNonNull(loader))

    /**
     * Only the lifecycle data source is kept as objectA, under kind 16; the provider argument is
     * not stored.
     */
    constructor(pushClientDataSource: ActivityLifecycleDataSource,
                pushClientParamsDataSource: DefaultProvider) : this(16, pushClientDataSource)

    /**
     * The kind picks the initial objectA: kind 23 gets a SampleBuffer of 16, and every other kind
     * gets a fresh DefinitionRegistry, which addDefinition casts objectA to.
     */
    constructor(kind: Int) : this(kind,
        when (kind) {
            23 -> SampleBuffer(16)
            else -> DefinitionRegistry()
        })

    /**
     * Kind 24 pairs with onHint, which casts objectA back to FetcherSnapshot.
     */
    constructor(pageFetcherSnapshot: FetcherSnapshot) : this(24, pageFetcherSnapshot)

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why query and close both accept a null objectA.
     */
    constructor(context: Context,
                uri: Uri) : this(22,
        context.getContentResolver().acquireUnstableContentProviderClient(uri))

    /**
     * Copies the ShortcutInfo fields into a new ShortcutData held as objectA under kind 7; build
     * then checks that the copy has a label and an intent.
     */
    constructor(context: Context,
                info: ShortcutInfo) : this(7, ShortcutData()) {
        val shortcut = this.objectA as ShortcutData
        shortcut.context = context
        shortcut.id = info.getId()
        ShortcutCalls.packageOf(info)
        val intentsCopy = info.getIntents()
        // Arrays.copyOf gives the stored shortcut its own array, so later changes to the array
        // returned by getIntents do not reach it.
        shortcut.intents = Arrays.copyOf<Intent>(
            intentsCopy,
            intentsCopy.size
        )
        shortcut.activity = info.getActivity()
        shortcut.shortLabel = info.getShortLabel()
        shortcut.longLabel = info.getLongLabel()
        shortcut.disabledMessage = info.getDisabledMessage()
        if (Build.VERSION.SDK_INT >= 28) {
            Api28Calls.disabledReasonOf(info)
        } else {
            ShortcutCalls.isEnabled(info)
        }
        shortcut.categories = info.getCategories()
        val persistableExtras: PersistableBundle? = info.getExtras()
        var personArray: Array<DetailEvent?>? = null
        // Persons are rebuilt from the extras key extraPersonCount and bundles numbered from
        // extraPerson_1; for a count of 2, extraPerson_1 and extraPerson_2 fill indices 0 and 1.
        // Without the count key, persons stays null.
        if (persistableExtras != null && persistableExtras.containsKey("extraPersonCount")) {
            val personCount = persistableExtras.getInt("extraPersonCount")
            personArray = arrayOfNulls<DetailEvent>(personCount)

            for (i in 0..<personCount) {
                val extraPerson = persistableExtras.getPersistableBundle("extraPerson_" + (i + 1))
                // A missing numbered bundle throws NullPointerException here, so the count must
                // match the bundles actually stored.
                val name = extraPerson!!.getString("name")
                val uri = extraPerson.getString("uri")
                val key = extraPerson.getString("key")
                val isBot = extraPerson.getBoolean("isBot")
                val isImportant = extraPerson.getBoolean("isImportant")
                val person = DetailEvent()
                person.name = name
                // Icons are not restored from the extras, so every rebuilt person has a null icon.
                person.icon = null
                person.uri = uri
                person.key = key
                person.isBot = isBot
                person.isImportant = isImportant
                personArray[i] = person
            }
        }

        shortcut.persons = personArray
        ShortcutCalls.userHandleOf(info)
        ShortcutCalls.lastChangedOf(info)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            Api30Calls.isCachedOf(info)
        }

        ShortcutCalls.isDynamic(info)
        ShortcutCalls.isPinned(info)
        ShortcutCalls.isDeclaredInManifest(info)
        ShortcutCalls.isImmutable(info)
        ShortcutCalls.isEnabled(info)
        ShortcutFlagCalls.hasKeyFieldsOnly(info)
        val target = this.objectA as ShortcutData
        var locusId: LocusIdValue? = null
        // From API 29 the locus id comes from the platform getter; older versions read the string
        // extra extraLocusId instead.
        if (sdkInt >= 29) {
            if (info.getLocusId() != null) {
                val platformLocusId = info.getLocusId()
                Z1_2.l(platformLocusId, "locusId cannot be null")
                val locusIdString = LocusIdCalls.idOf(platformLocusId!!)
                // An empty platform id throws IllegalArgumentException, which aborts construction
                // of the whole delegate.
                if (TextUtils.isEmpty(locusIdString)) {
                    throw IllegalArgumentException("id cannot be empty")
                }

                locusId = LocusIdValue(locusIdString)
            }
        } else {
            val extras: PersistableBundle? = info.getExtras()
            if (extras != null) {
                val locusIdString = extras.getString("extraLocusId")
                if (locusIdString != null) {
                    locusId = LocusIdValue(locusIdString)
                }
            }
        }

        // When neither path finds an id, the field is set to null.
        target.locusId = locusId
        (this.objectA as ShortcutData).rank = info.getRank()
        (this.objectA as ShortcutData).extras = info.getExtras()
    }

    private fun ignoreFilters(currencyCode: String?, priceRanges: ArrayList<*>?) {
    }

    private fun ignoreFilterUpdate(currencyCode: String?, priceRanges: ArrayList<*>?) {
    }

    private fun ignoreFilterList(currencyCode: String?, priceRanges: ArrayList<*>?) {
    }

    private fun ignorePage(pageCount: Int, query: String?) {
    }

    private fun ignorePageUpdate(pageCount: Int, query: String?) {
    }

    private fun ignorePageQuery(pageCount: Int, query: String?) {
    }

    /**
     * Packs support flags with combineFlags, using 4 as the first argument when the image type is
     * handled at the current SDK, 1 for other image types and 0 for anything that is not an image.
     * For example, image/avif on SDK 33 falls out of the when and gets 1.
     */
    fun getImageSupport(format: Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypeHelper.isImage(mimeType)) {
            val sdkInt = DeviceInfo.sdkInt
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return LayoutUtils.combineFlags(4, 0, 0, 0)
                }

                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return LayoutUtils.combineFlags(4, 0, 0, 0)
                }

                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return LayoutUtils.combineFlags(4, 0, 0, 0)
            }
            return LayoutUtils.combineFlags(1, 0, 0, 0)
        }
        return LayoutUtils.combineFlags(0, 0, 0, 0)
    }

    /**
     * Forwards the hint to the snapshot's dispatcher target, passing it as an AccessHint when it
     * is one and null otherwise, together with a HintCallback that wraps the original hint.
     */
    override fun onHint(viewportHint: PagingHint) {
        val snapshot = this.objectA as FetcherSnapshot
        val dispatcher = snapshot.hintDispatcher
        val accessHint = viewportHint as? AccessHint
        val action = HintCallback(3, viewportHint)
        (dispatcher.target as r_2).h(accessHint, action)
    }

    /**
     * Releases the client acquired in the Uri constructor; a null from a failed acquire is
     * skipped.
     */
    override fun close() {
        val client = this.objectA as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun onEvent(action: Int) {
    }

    /**
     * Computes the bitmap's byte size and stores it with the entry in the weak cache held as
     * objectA.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, o: MutableMap<*, *>?) {
        val byteSize = AbstractUntypedDecoder.getBitmapSize(bitmap)
        (this.objectA as WeakBitmapCache).put(key, bitmap, o, byteSize)
    }

    /**
     * Hands the tour id and query, together with this delegate, to
     * TourJsonParser.parseInBackground.
     */
    override fun onTourSelected(tourID: String?,
                                query: String?) {
        when (kind) {
            3 -> TourJsonParser.parseInBackground(this, tourID, query)
            4 -> TourJsonParser.parseInBackground(this, tourID, query)
            else -> TourJsonParser.parseInBackground(this, tourID, query)
        }
    }

    /**
     * The cast allows a null objectA, which is passed unchanged to showRailwaysDialog.
     */
    override fun onRefresh() {
        RailwayCheckoutFragment.showRailwaysDialog(this.objectA as RailwayCheckoutFragment?)
    }

    /**
     * The selection is fixed to query = ?, so selectionArgs should hold exactly one value to bind.
     * A RemoteException is logged and turned into null, the same result as a missing client.
     */
    override fun query(uri: Uri,
                       projection: Array<String?>?,
                       selectionArgs: Array<String?>?): Cursor? {
        val client = this.objectA as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(
                uri, projection, "query = ?", selectionArgs, null, null
            )
        } catch (ex: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", ex)
        }
        return null
    }

    /**
     * Kind 0 reloads the order loader, kind 17 handles tourist document results, and any other
     * kind opens the payment check dialog. Each branch acts only on RESULT_OK, and result must be
     * non-null because of the !! checks.
     */
    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResult?
        when (kind) {
            0 -> if (activityResult!!.resultCode == Activity.RESULT_OK) {
                val loader = this.objectA as OrderLoader
                loader.reload(UIManager.buildReloadArgs(loader.fm))
            }

            17 -> {
                val fragment: TouristListFragment = this.objectA as TouristListFragment
                val activity = fragment.getActivity()

                if (activityResult!!.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null && data.extras != null) {
                        // STATE values 0, 1 and 2 show a message, 401 finishes the activity with
                        // CODE 401 in its result intent, and any other value shows nothing.
                        when (data.extras!!.getInt("STATE")) {
                            0 -> UIManager.showMessage(activity, "Документ успешно добавлен")
                            1 -> UIManager.showMessage(activity, "Документ успешно изменен")
                            2 -> UIManager.showMessage(activity, "Документ успешно удален")
                            401 -> {
                                Z1_2.b0(fragment.getActivity())
                                val i = Intent()
                                i.putExtra("CODE", 401)
                                activity!!.setResult(Activity.RESULT_OK, i)
                                activity.finish()
                            }
                        }
                        // For every STATE value, including 401, the tourist list is requested
                        // again through the fragment's loader.
                        val scope = fragment.loader
                        RequestHelper.startTrackedRequest(
                            scope.tertiary as ObjectDispatcher,
                            scope.secondary as FragmentActivity?,
                            ApiUrls.TOURISTS_URL, true
                        )
                    }
                }
            }

            else -> if (activityResult!!.resultCode == Activity.RESULT_OK) {
                (this.objectA as CardPaymentFragment).showCheckPaymentDialog()
            }
        }
    }

    /**
     * Kind 25 drives CheckoutFragment and any other kind drives CheckoutFragment2. The paying or
     * paymentPending flag stops a second payment from starting while one is running, and the
     * button is swapped for the progress view before the request starts.
     */
    override fun onAction() {
        when (kind) {
            25 -> {
                val fragment = this.objectA as CheckoutFragment
                if (!fragment.presenter.isPaying) {
                    fragment.payButton.setVisibility(View.GONE)
                    fragment.progressView.setVisibility(View.VISIBLE)
                    fragment.presenter.pay()
                }
            }

            else -> {
                val fragment = this.objectA as CheckoutFragment2
                if (!fragment.presenter.paymentPending) {
                    fragment.payButton.setVisibility(View.GONE)
                    fragment.progressView.setVisibility(View.VISIBLE)
                    val presenter = fragment.presenter
                    val view = presenter.fragment
                    // The payment request needs the fragment's activity; when it is null, no
                    // request is sent.
                    if (view.activity != null) {
                        RequestHelper.sendRequest(
                            view.activity, view, ApiUrls.PAYMENT_URL,
                            "uuid=" + presenter.order.uuid, false
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the Binder transaction by hand: the interface token, the callback binder, then
     * writeInt(1), which follows the AIDL convention of marking the parcelable as present, and
     * then the options from objectA.
     */
    override fun execute(`object`: Any?,
                         options: Any?) {
        val fidoClient = `object` as FidoClient
        val completion = options as TaskResult?
        val callback = RegisterCallback(completion, 0)
        val proxy = fidoClient.getService() as FidoServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeStrongBinder(callback)
        val creationOptions: Parcelable = this.objectA as PublicKeyCredentialCreationOptions
        parcel.writeInt(1)
        creationOptions.writeToParcel(parcel, 0)
        val parcelRead = Parcel.obtain()

        try {
            // readException rethrows any exception reported by the remote side, and the finally
            // block recycles both parcels even when transact or readException throws.
            proxy.remote.transact(1, parcel, parcelRead, 0)
            parcelRead.readException()
        } finally {
            parcel.recycle()
            parcelRead.recycle()
        }
    }

    override fun onPageLoaded(pageCount: Int,
                              query: String?) {
    }

    /**
     * Throws IllegalArgumentException when the short label is null or empty, or when the intents
     * are null or empty; otherwise it returns the same ShortcutData instance that the constructor
     * filled.
     */
    fun build(): ShortcutData {
        val shortcut = this.objectA as ShortcutData
        if (TextUtils.isEmpty(shortcut.shortLabel)) {
            throw IllegalArgumentException("Shortcut must have a non-empty label")
        }
        val intents = shortcut.intents
        if (intents == null || intents.isEmpty()) {
            throw IllegalArgumentException("Shortcut must have an intent")
        }
        return shortcut
    }

    // Type 134 blocks list caption services; each becomes a CEA-608 or CEA-708 format.
    fun parseCaptions(data: IndexedStore): List<*>? {
        // Each block is a type byte, a size byte and size bytes of body. The list starts as
        // objectA, which is returned unchanged when no type 134 block appears.
        val sbData = ByteReader(data.payload as ByteArray)
        var captionList: List<*>? = this.objectA as ImmutableList<*>?
        while (sbData.bytesLeft() > 0) {
            val type = sbData.readUnsignedByte()
            val size = sbData.readUnsignedByte()
            // payloadEnd lets the loop jump past any block, including bytes of a 134 block that
            // the service loop did not read.
            val payloadEnd = sbData.position + size
            if (type == 134) {
                val captions = ArrayList<Format>()
                // A later 134 block replaces the list built from an earlier one.
                captionList = captions
                // Only the low five bits give the service count, so a block lists at most 31
                // services.
                val numServices = sbData.readUnsignedByte() and 0x1F

                for (i in 0..<numServices) {
                    // Each service takes six bytes: a 3-byte language, a flags byte, a second
                    // flags byte and one skipped byte.
                    val language = sbData.readString(3, StandardCharsets.UTF_8)
                    val boxFlags = sbData.readUnsignedByte()
                    val isType708 = boxFlags and 0x80 != 0
                    val mimeType: String
                    val accessibilityChannel: Int
                    if (isType708) {
                        // For 708 the channel is the low six bits; for example, flags 0x85 give
                        // application/cea-708 on channel 5.
                        accessibilityChannel = boxFlags and 0x3F
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        // 608 services always use channel 1 and carry no initialization data.
                        accessibilityChannel = 1
                    }

                    val flags = sbData.readUnsignedByte().toByte()
                    sbData.skipBytes(1)
                    val initializationData: List<ByteArray>?
                    if (isType708) {
                        // Bit 0x40 of the second flags byte selects a one-byte initialization
                        // value of 1 for wide aspect ratio and 0 otherwise.
                        val isWideAspectRatio = flags.toInt() and 0x40 != 0
                        initializationData = Collections.singletonList(
                            if (isWideAspectRatio) byteArrayOf(1) else byteArrayOf(0)
                        )
                    } else {
                        initializationData = null
                    }

                    val captionBuilder = FormatBuilder()
                    captionBuilder.sampleMimeType = MimeTypeHelper.normalize(mimeType)
                    captionBuilder.language = language
                    captionBuilder.accessibilityChannel = accessibilityChannel
                    captionBuilder.initializationData = initializationData
                    captions.add(captionBuilder.build())
                }
            }

            sbData.setPosition(payloadEnd)
        }
        return captionList
    }

    fun isItemChecked(position: Int): Boolean {
        if (position >= 0) {
            val store = this.objectA as IndexedStore
            if (position < store.count) {
                val item = store.itemAt(position).value as CellItem?
            }
        }
        return false
    }

    /**
     * Kinds 3, 4 and any other kind apply the same rule to SearchPoller, ResultsPoller and
     * TourPoller. A selected card cancels the timer, marks the poller finished and starts the
     * progress animation. A shown card reloads results only the first time, because the timed-out
     * flag is set first. Kind 4 and the other kinds skip the presenter calls once the poller is
     * stopped.
     */
    override fun onDestinationChosen(`object`: ResponseObject?,
                                     s: String?) {
        when (kind) {
            3 -> {
                val card = `object` as UniversalObject
                val poller = this.objectA as SearchPoller
                if (card.selected) {
                    (poller.timer as Timer).cancel()
                    poller.finished = true
                    (poller.callback as SearchPresenter).startProgressAnimation()
                } else if (card.shown && !poller.timedOut) {
                    poller.timedOut = true
                    (poller.callback as SearchPresenter).reloadResults()
                }
            }

            4 -> {
                val card = `object` as UniversalObject
                val poller = this.objectA as ResultsPoller
                if (card.selected) {
                    (poller.timer as Timer).cancel()
                    poller.finished = true
                    if (!poller.stopped) {
                        (poller.callback as SearchPresenter).startProgressAnimation()
                    }
                } else if (card.shown && !poller.timedOut) {
                    poller.timedOut = true
                    if (!poller.stopped) {
                        (poller.callback as SearchPresenter).reloadResults()
                    }
                }
            }

            else -> {
                val card = `object` as UniversalObject
                val presenter = this.objectA as TourPoller
                if (card.selected) {
                    presenter.timer.cancel()
                    presenter.finished = true
                    if (!presenter.isStopped) {
                        presenter.callback.startProgressAnimation()
                    }
                } else if (card.shown && !presenter.isTimedOut) {
                    presenter.isTimedOut = true
                    if (!presenter.isStopped) {
                        presenter.callback.reloadResults()
                    }
                }
            }
        }
    }

    override fun get(key: MemoryCache.Key): CacheValue? {
        return null
    }

    /**
     * Logs the error, then posts an AudioEventTask with code 5 to the dispatcher's handler;
     * without a handler the error is only logged.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (this.objectA as SoundRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(eventDispatcher, audioSinkError, 5))
        }
    }

    /**
     * The new delegate is installed before the queued actions run, so they see it. The queue and
     * the saved state are cleared only after every action has run.
     */
    fun resetCallbacks(newCallback: ViewDelegate?) {
        val loader = this.objectA as DelegateLoader

        loader.delegate = newCallback

        for (listener in loader.pendingTasks as LinkedList<*>) {
            (listener as PendingAction).run()
        }

        (loader.pendingTasks as LinkedList<*>).clear()

        loader.savedState = null
    }

    /**
     * view must be non-null; it is hidden only while it has a parent, but the scroll target is
     * reset to 0 in either case.
     */
    fun hideView(view: View?) {
        if (view!!.parent != null) {
            view.setVisibility(View.GONE)
        }

        (this.objectA as ScrollableTarget).scrollTo(0)
    }

    override fun onFiltersUpdated(currencyCode: String?,
                                  priceRanges: ArrayList<*>?) {
    }

    fun addDefinition(definition: TourCriteriaKey) {
        CommonUtils.assertNull((this.objectA as DefinitionRegistry).add(definition))
    }
}
