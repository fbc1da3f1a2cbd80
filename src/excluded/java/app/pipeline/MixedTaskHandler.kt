/*
 * Bundles many unrelated behaviours in one class: each constructor fixes caseId and stores its
 * inputs in the three untyped slots payload, secondary and tertiary, and most instance methods
 * cast those slots back to the types their constructor put there. A method works only on an
 * instance built by the matching constructor; calling it on any other instance fails with a
 * ClassCastException or a null cast. The behaviours cover image request options and
 * hardware-bitmap checks, connectivity tracking, subtitle cue lookup, transport-stream caption and
 * sample tracks, object pooling, image header sniffing and decoding, constraint-layout measuring,
 * draw parameters, HTTP client plugins, object encoding, and tour and hotel screen logic. Only
 * decodeBitmap, getImageType and toString branch on caseId themselves; everything else relies on
 * the caller picking the right instance.
 */
package app.pipeline

import android.app.Activity
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.IInterface
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import api.ApiErrors
import api.ApiResult
import api.SharedSettings

import arrays.SizedArrayPool

import attributes.TypedKey

import audio.AudioStage
import audio.SpeedStage
import audio.StreamFormat

import audiosink.SilenceSkipper

import bitmappool.BitmapStore

import bitmaps.BitmapHolder
import bitmaps.RecyclableStream

import bytes.BitmapTranscoder

import callbacks.SelectorCallback

import canvas.DrawCanvas

import client.HttpClientCore

import clientplugin.ClientPlugin

import coil.request.NullRequestDataException
import coil.target.GenericViewTarget

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.h_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.vk.push.common.AppInfo

import compare.ValueComparator

import cue.TextCue

import cues.CueComparator

import app.di.AppContainerHolder


import draw.DrawScopeImpl

import encoderconfig.FallbackEncoder

import encoders.Encoder
import encoders.ObjectEncoder

import engine.DataResource

import extractor.ExtractorOutputSink
import extractor.TrackSink

import factorypool.ObjectFactory
import factorypool.Poolable
import factorypool.Resetter

import gif.GifImage

import glideutil.BufferInputStream
import glideutil.BufferUtil
import glideutil.MarkedInputStream
import glideutil.Preconditions

import graphics.BitmapConfigs

import helpers.Shortcuts

import hotel.HotelDetailsFragment

import hotelusecase.LoadHotelUseCase

import imageloader.ImageLoaderCore

import imageutil.DeviceCallbacks
import imageutil.HardwareBitmapPolicy
import imageutil.HardwareQuirks
import imageutil.LimitedDescriptorPolicy
import imageutil.RequestUtils
import imageutil.TransformationConfigs

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ScheduledFuture

import kotlin.reflect.typeOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import load.DecodeOptions
import load.HeaderParser

import measure.Measure
import measure.Measurer

import mediacommon.FormatBuilder
import mediacommon.MimeTypeUtil

import mediautil.ByteParser
import mediautil.Checks
import mediautil.ConfigurableService
import mediautil.MediaUtil
import mediautil.TimeAdjuster

import motion.Api33BackDelegate
import motion.Api34BackDelegate
import motion.BackHandler

import netcallbacks.SwitchNetworkCallback

import network.NetworkObserver

import parser.KeyElement
import parser.NumberElement
import parser.ParsedElement

import pools.BackingPool
import pools.Pool

import protoenc.EncoderContext

import push.DeeplinkHandler
import push.PushHandler

import quote.QuoteArgs

import quotedata.TourQuoteResponse

import quotemodel.HotelDetails

import quotestate.ParamsProvider
import quotestate.QuoteLoadError
import quotestate.QuoteLoaded

import quoteusecase.LoadTourQuoteUseCase

import request.CacheMode
import request.ErrorOutcome
import request.LoadRequest
import request.RequestOptions

import rpc.RequestTracker

import ru.zalrorio.app.dataclasses.Room
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria

import scatter.ScatterStore

import sei.ReorderingSeiQueue

import size.ImageSize
import size.ScaleMode
import size.UndefinedDimension

import subtitle.TimedSubtitle

import tasks.TaskCallback

import text.Strings

import tourinfo.InfoItem

import transcode.GifTranscoder
import transcode.Transcoder

import tsreader.SectionReader
import tsreader.TrackIdGenerator

import units.Density
import units.Direction

import vars.ValueProvider

import webvtt.CueInfo

import widgets.DimensionBehaviour
import widgets.Outlines
import widgets.Widget
import widgets.WidgetContainer

/**
 * Holds several unrelated behaviours; [caseId] selects the one an instance serves.
 */
@Suppress("UNCHECKED_CAST")
class MixedTaskHandler :
    ClientPlugin, Transcoder, TaskCallback, TimedSubtitle, SectionReader, Pool, NetworkObserver {

    /**
     * Set once by a constructor; decodeBitmap, getImageType and toString switch on it, while the
     * other methods assume their case without checking.
     */
    @JvmField
    val caseId: Int

    /**
     * First untyped slot, whose runtime type depends on the constructor, e.g. a
     * ConnectivityManager for case 25 or the unmodifiable cue list for case 19; consume and
     * syncRoomsWithTours-style methods cast it without checks.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second untyped slot; for case 25 and 27 it holds the DeviceCallbacks, for case 13 the
     * reusable Measure, for case 19 the interleaved cue times.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third untyped slot; holds, among others, the hardware policy (case 27), the sorted cue times
     * (case 19), the track sink after setUp (case 21) or the draw scope (case 10).
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Leaves all three slots null and ignores the flag, so it suits only behaviours whose methods
     * read no slot; any cast of a null slot to a non-null type throws.
     */
    constructor(caseId: Int, unused: Boolean) {
        this.caseId = caseId
    }

    /**
     * Generic form that stores the arguments in slot order; decodeBitmap and getImageType expect
     * case 2 as (ByteBuffer, parser list, unused), and toString expects case 26 as (Uri, action,
     * MIME type), each part nullable there.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) {
        this.caseId = caseId
        payload = first
        secondary = second
        tertiary = third
    }

    /**
     * Case 27 picks the hardware bitmap policy from the SDK level: below 26 or on a blocked device
     * it is ConfigurableService(false, 4), on 26 or 27 a LimitedDescriptorPolicy, and from 28 up
     * ConfigurableService(true, 4). Example: SDK 27 unblocked gives LimitedDescriptorPolicy, SDK
     * 30 blocked gives ConfigurableService(false, 4). buildRequestOptions and resolveRequestConfig
     * cast this slot to HardwareBitmapPolicy.
     */
    constructor(imageLoader: ImageLoaderCore, callbacks: DeviceCallbacks) {
        caseId = 27
        payload = imageLoader
        secondary = callbacks
        val sdk = Build.VERSION.SDK_INT
        tertiary = if (sdk >= 26 && !HardwareQuirks.isDeviceBlocked) {
            if (sdk != 26 && sdk != 27) ConfigurableService(true, 4) else LimitedDescriptorPolicy()
        } else {
            ConfigurableService(false, 4)
        }
    }

    /**
     * Case 19 keeps the cues in input order next to a flat time array where cue i owns indices 2i
     * (start) and 2i+1 (end); cuesAt walks that array, while nextEventIndex, eventTime and
     * eventTimeCount use the sorted copy. Example: cues [0,5] and [2,3] give times [0,5,2,3] and
     * sorted [0,2,3,5].
     */
    constructor(cueInfos: ArrayList<*>) {
        caseId = 19
        // Copying before wrapping keeps later changes to the caller's list from reaching the
        // stored cues.
        payload = Collections.unmodifiableList(ArrayList(cueInfos))
        val cueTimes = LongArray(cueInfos.size * 2)
        secondary = cueTimes
        for (i in 0 until cueInfos.size) {
            val info = cueInfos[i] as CueInfo
            val index = i * 2
            cueTimes[index] = info.startTimeUs
            cueTimes[index + 1] = info.endTimeUs
        }
        // The sorted copy is stored before sorting; that is fine because the slot holds the same
        // array reference that Arrays.sort then orders in place.
        val sortedTimes = Arrays.copyOf(cueTimes, cueTimes.size)
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * Case 22 prepares one empty track slot per caption format, filled in order by createTracks;
     * every element of formats must be a media3 Format there.
     */
    constructor(formats: List<*>) {
        caseId = 22
        payload = formats
        secondary = arrayOfNulls<TrackSink>(formats.size)
        tertiary = ReorderingSeiQueue(SelectorCallback(8, this))
    }

    /**
     * Case 21 builds the single sample format that setUp publishes and consume may later rebuild
     * with a new subsample offset; both MIME types pass through MimeTypeUtil.normalize.
     */
    constructor(mimeType: String) {
        caseId = 21
        val builder = FormatBuilder()
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
        builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
        payload = builder.build()
    }

    /**
     * Case 17 chooses a back delegate by SDK level: 34 and up get the API 34 delegate, 33 the API
     * 33 one, and older levels leave payload null.
     */
    constructor(backHandler: BackHandler, view: View) {
        caseId = 17
        val sdk = Build.VERSION.SDK_INT
        payload = if (sdk >= 34) Api34BackDelegate() else if (sdk >= 33) Api33BackDelegate() else null
        secondary = backHandler
        tertiary = view
    }

    /**
     * Case 0 describes an HTTP client plugin: prepare calls the configuration factory and install
     * runs the body. typeOf can throw on some runtimes, so a failure leaves the type part null
     * while the key is still built from the name and class.
     */
    constructor(name: String, createConfiguration: Function0<Any?>, body: Function1<PluginBuilder, Unit>) {
        caseId = 0
        payload = createConfiguration
        secondary = body
        val kType = try {
            typeOf<PluginInstance>()
        } catch (e: Throwable) {
            null
        }
        tertiary = TypedKey(name, typeinfo.TypeDescriptor(PluginInstance::class, kType))
    }

    /**
     * Case 10 keeps the draw scope in tertiary, where the canvas, density, direction and size
     * accessors read and write its draw parameters; the delegate in payload receives this
     * instance.
     */
    constructor(drawScope: DrawScopeImpl) {
        caseId = 10
        tertiary = drawScope
        payload = drawing.SwitchDelegate(15, this)
    }

    /**
     * Case 25 registers its callback inside the constructor for networks with internet capability,
     * so callbacks may arrive before the caller holds the object; shutdown unregisters the same
     * callback object kept in tertiary.
     */
    constructor(connectivityManager: ConnectivityManager, callbacks: DeviceCallbacks) {
        caseId = 25
        payload = connectivityManager
        secondary = callbacks
        val callback = SwitchNetworkCallback(1, this)
        tertiary = callback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    /**
     * Case 13 owns the list that collectConstrainedWidgets refills, the Measure that measureWidget
     * reuses for every widget, and the container that applyLayoutSize lays out.
     */
    constructor(container: WidgetContainer) {
        caseId = 13
        payload = ArrayList<Widget>()
        secondary = Measure()
        tertiary = container
    }

    /**
     * Case 29 builds the audio chain as the caller's stages followed by a silence skipper and a
     * speed stage, so the array is two longer than the input. Example: three stages give five
     * slots, with the skipper at index 3 and the speed stage at index 4. The speed stage starts at
     * speed and pitch 1.0, unset formats, empty buffers and a pending output sample rate of -1.
     */
    constructor(processors: Array<AudioStage>) {
        caseId = 29
        val silenceSkipper = SilenceSkipper()
        val speedStage = SpeedStage()
        speedStage.speed = 1.0f
        speedStage.pitch = 1.0f
        val notSet = StreamFormat.NOT_SET
        speedStage.pendingInputFormat = notSet
        speedStage.pendingOutputFormat = notSet
        speedStage.inputFormat = notSet
        speedStage.outputFormat = notSet
        val emptyBuffer = AudioStage.EMPTY_BUFFER
        speedStage.buffer = emptyBuffer
        speedStage.shortBuffer = emptyBuffer.asShortBuffer()
        speedStage.outputBuffer = emptyBuffer
        speedStage.pendingOutputSampleRate = -1
        val chain = arrayOfNulls<AudioStage>(processors.size + 2)
        payload = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        secondary = silenceSkipper
        tertiary = speedStage
        chain[processors.size] = silenceSkipper
        chain[processors.size + 1] = speedStage
    }

    /**
     * Case 24 wires the factory pool: acquire takes from the backing pool or creates via the
     * factory, and release resets before returning the object to the pool.
     */
    constructor(pool: BackingPool, factory: ObjectFactory, resetter: Resetter) {
        caseId = 24
        tertiary = pool
        payload = factory
        secondary = resetter
    }

    /**
     * Case 3 expects a resettable stream; Preconditions.checkNotNull throws on a null pool or
     * parser list before anything is stored.
     */
    constructor(stream: MarkedInputStream, parsers: ArrayList<*>, arrayPool: SizedArrayPool) {
        caseId = 3
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        secondary = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        tertiary = parsers
        payload = h_2(stream, arrayPool)
    }

    /**
     * Case 4 stores the slots in a different order than case 3 (pool, parsers, wrapper), which
     * matches the default branch of getImageType.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: SizedArrayPool) {
        caseId = 4
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        payload = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        secondary = parsers
        tertiary = h_2(descriptor)
    }

    /**
     * Cases 15 and 23 resolve their dependencies from the app's Koin container and throw
     * IllegalStateException through requireNotNull when it has not been started; each lookup
     * passes its own ParamsProvider number. Case 23 supplies the quote use case, hotel use case
     * and settings that loadQuoteContacts casts. Any other id stores the shared empty list in
     * payload and secondary and leaves tertiary null.
     */
    constructor(caseId: Int) {
        this.caseId = caseId
        when (caseId) {
            15 -> {
                val pushHandler = PushHandler(5)
                val deeplinkHandler = DeeplinkHandler()
                val container = requireNotNull(AppContainerHolder.koinApplication)
                val settings = container.koin
                    .get<SharedSettings>(SharedSettings::class, null, ParamsProvider(0))
                payload = pushHandler
                secondary = deeplinkHandler
                tertiary = settings
            }
            18 -> {
                payload = ScatterStore()
            }
            23 -> {
                val quoteContainer = requireNotNull(AppContainerHolder.koinApplication)
                val quoteUseCase = quoteContainer.koin
                    .get<LoadTourQuoteUseCase>(LoadTourQuoteUseCase::class, null, ParamsProvider(22))
                val hotelContainer = requireNotNull(AppContainerHolder.koinApplication)
                val hotelUseCase = hotelContainer.koin
                    .get<LoadHotelUseCase>(LoadHotelUseCase::class, null, ParamsProvider(23))
                val settingsContainer = requireNotNull(AppContainerHolder.koinApplication)
                val settings = settingsContainer.koin
                    .get<SharedSettings>(SharedSettings::class, null, ParamsProvider(24))
                payload = quoteUseCase
                secondary = hotelUseCase
                tertiary = settings
            }
            else -> {
                secondary = Collections.EMPTY_LIST
                payload = secondary
            }
        }
    }

    /**
     * Case 20 keeps the app info, component name and an optional bound service interface; tertiary
     * may be null.
     */
    constructor(host: AppInfo, componentName: ComponentName, service: IInterface?) {
        caseId = 20
        payload = host
        secondary = componentName
        tertiary = service
    }

    companion object {

        /**
         * The inflated row either shows the title and value texts and hides the icon (8 and 0 are
         * View.GONE and View.VISIBLE) when textMode is set, or shows the icon with the value text
         * otherwise.
         */
        @JvmStatic
        fun inflateTourItem(item: InfoItem, inflater: LayoutInflater): View {
            val view = inflater.inflate(2131558787, null)
            if (item.textMode) {
                Outlines.setVisibilities(view, 2131362545, 8, 2131363943, 0)
                (view.findViewById<View>(2131363943) as TextView).text = item.title
                (view.findViewById<View>(2131364192) as TextView).text = item.value
            } else {
                Outlines.setVisibilities(view, 2131362545, 0, 2131363943, 8)
                (view.findViewById<View>(2131362545) as ImageView).setImageResource(item.iconRes)
                (view.findViewById<View>(2131364192) as TextView).text = item.value
            }
            // The view is inflated without a parent, so it gets explicit params: full width (-1 is
            // MATCH_PARENT), wrapped height (-2 is WRAP_CONTENT) and weight 1.
            view.layoutParams = LinearLayout.LayoutParams(-1, -2, 1.0f)
            return view
        }

        /** Recomputes whether any network has internet access and stores it in the callbacks. */
        @JvmStatic
        fun onConnectivityChange(observer: MixedTaskHandler, network: Network, isOnline: Boolean) {
            // For the network named in the event, the reported isOnline flag is used instead of
            // querying the manager; any other network counts as online when it has the internet
            // capability. The scan stops at the first online network. Example: the changed network
            // reports offline but a second network has internet, so anyOnline is true.
            val networks = (observer.payload as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in networks) {
                val online: Boolean
                if (candidate == network) {
                    online = isOnline
                } else {
                    val capabilities = (observer.payload as ConnectivityManager).getNetworkCapabilities(candidate)
                    online = capabilities != null &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.secondary as DeviceCallbacks
            synchronized(callbacks) {
                // The callbacks keep the loader only weakly; once it is gone, shutdown is called
                // instead of updating the flag, which stops further notifications.
                if (callbacks.imageLoaderRef.get() as ImageLoaderCore? != null) {
                    callbacks.isOnline = anyOnline
                } else {
                    callbacks.shutdown()
                }
            }
        }

        @JvmStatic
        fun createErrorResult(request: LoadRequest, e1: Throwable): ErrorOutcome {
            val error: Drawable?
            if (e1 is NullRequestDataException) {
                val defaults = request.defaults
                error = defaults.fallback
                    ?: RequestUtils.getDrawable(request, request.errorDrawable, request.errorResId, defaults.error)
            } else {
                val fallbackError = request.defaults.error
                error = RequestUtils.getDrawable(request, request.errorDrawable, request.errorResId, fallbackError)
            }
            return ErrorOutcome(error, request, e1)
        }

        @JvmStatic
        fun sortTours(list: ArrayList<*>): ArrayList<Tour> {
            val destination = ArrayList<Tour>()
            for (i in 0 until list.size) {
                destination.add(list[i] as Tour)
            }
            Collections.sort(destination, ValueComparator(16) as Comparator<in Tour>)
            return destination
        }

        /** Whether a hardware bitmap may be used for the request's target. */
        @JvmStatic
        fun allowsHardware(request: LoadRequest, config: Bitmap.Config): Boolean {
            // Non-hardware configs always pass. A hardware config fails when the request forbids
            // it; otherwise it passes for targets that are not view targets, and for a view target
            // only when the view is detached or hardware accelerated. Example: an attached view
            // without acceleration returns false.
            if (BitmapConfigs.isHardware(config)) {
                if (request.allowHardware) {
                    val target = request.target
                    if (target !is GenericViewTarget<*>) {
                        return true
                    }
                    val view = target.view
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }

    private fun onInit() {}

    private fun onCleanup() {}

    /** Adds the hotel's known tours that are missing from [baseList] and stores the result on the hotel. */
    fun mergeTours(baseList: ArrayList<Tour>?): ArrayList<Tour>? {
        val fragment = payload as HotelDetailsFragment
        val existing = fragment.hotel
        if (existing != null && existing.tours != null && baseList != null) {
            val source = fragment.hotel.tours
            val seen = HashSet<Any?>()
            val size = baseList.size
            var sourceIndex = 0
            var index = 0
            while (index < size) {
                val item = baseList[index]
                index++
                seen.add(item.tourId)
            }
            val sourceSize = source.size
            while (sourceIndex < sourceSize) {
                val item = source[sourceIndex]
                sourceIndex++
                val newValue = item as Tour
                if (!seen.contains(newValue.tourId)) {
                    baseList.add(newValue)
                }
            }
            fragment.hotel.loadedTours = baseList
            return baseList
        }
        // When the hotel has no tour list, baseList is stored unchanged; a null baseList is
        // returned without touching the hotel.
        val current = fragment.hotel
        if (current != null && current.tours == null && baseList != null) {
            fragment.hotel.loadedTours = baseList
        }
        return baseList
    }

    /** Loads the tour quote, stores the customer's contacts and then loads the quoted hotel. */
    suspend fun loadQuoteContacts(args: QuoteArgs): Any {
        // Both failure paths replace an error that is null or has an empty message with
        // ApiErrors.UNKNOWN.
        val defaultError = ApiErrors.UNKNOWN
        // A missing uuid returns an error result without any network call.
        val uuid = args.uuid ?: return QuoteLoadError()
        val quoteUseCase = payload as LoadTourQuoteUseCase
        // Only the quote request is moved to the IO dispatcher; the hotel request further down
        // runs on the caller's context.
        val quoteResult = withContext(Dispatchers.IO) {
            quoteUseCase.runSafely { quoteUseCase.fetchQuote(uuid) }
        } as ApiResult
        val data = quoteResult.data
        if (!quoteResult.isSuccess || data == null) {
            val error = quoteResult.error
            return QuoteLoadError(if (error != null && error.message.length != 0) error else defaultError)
        }
        val quote = (data as TourQuoteResponse).quote
        val customer = quote.customer
        var phone = ""
        val email = customer?.email ?: ""
        // Contacts are written before the hotel is loaded, so they stay saved even when the hotel
        // request fails; a missing customer or phone is saved as an empty string.
        val settings = tertiary as SharedSettings
        settings.put("EMAIL", email)
        if (customer != null) {
            val customerPhone = customer.phone
            if (customerPhone != null) {
                phone = customerPhone
            }
        }
        settings.put("PHONE", phone)
        val hotelId = quote.tour.hotel.id
        val hotelResult = (secondary as LoadHotelUseCase).repository.loadHotel(hotelId) as ApiResult
        if (hotelResult.isSuccess) {
            val hotel = hotelResult.data
            if (hotel != null) {
                return QuoteLoaded(quote, hotel as HotelDetails)
            }
        }
        val error = hotelResult.error
        return QuoteLoadError(if (error != null && error.message.length != 0) error else defaultError)
    }

    /**
     * Expects case 27, since tertiary is cast to HardwareBitmapPolicy.
     */
    fun buildRequestOptions(request: LoadRequest, size: ImageSize): RequestOptions {
        val noTransformations = request.transformations.isEmpty()
        var config = request.bitmapConfig
        // Falls back to ARGB_8888 when transformations exist and the config is not in
        // TransformationConfigs.VALID, or when the config is hardware and either allowsHardware or
        // the main-thread policy check for this size refuses it.
        if (!noTransformations && !TransformationConfigs.VALID.contains(config) ||
            BitmapConfigs.isHardware(config) &&
            (!allowsHardware(request, config) || !(tertiary as HardwareBitmapPolicy).allowOnMainThread(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val undefined = UndefinedDimension.INSTANCE
        // Scale follows the request only when both dimensions are defined; if either is
        // UndefinedDimension, FIT is used.
        val scale = if (width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        // RGB_565 is allowed only when the request allows it, there are no transformations, and
        // the resolved config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        val allowInexactSize = RequestUtils.allowInexactSize(request)
        // The color space is passed as null here.
        return RequestOptions(
            request.context,
            config,
            null,
            size,
            scale,
            allowInexactSize,
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    /**
     * Stores the canvas in the draw scope's shared draw parameters; getCurrentLoad reads the same
     * field back.
     */
    fun setCurrentLoad(canvas: DrawCanvas) {
        (tertiary as DrawScopeImpl).drawParams.canvas = canvas
    }

    /**
     * Stores the density in the draw scope's draw parameters.
     */
    fun setCurrentDrawable(density: Density) {
        (tertiary as DrawScopeImpl).drawParams.density = density
    }

    /**
     * Stores the layout direction in the draw scope's draw parameters.
     */
    fun setCurrentFormat(direction: Direction) {
        (tertiary as DrawScopeImpl).drawParams.layoutDirection = direction
    }

    /** Copies room data onto the hotel's tours and registers rooms that are not known yet. */
    fun syncRoomsWithTours() {
        val contents = ArrayList<Room>()
        val fragment = payload as HotelDetailsFragment
        val tourList = fragment.hotel.tours
        for (tourIndex in 0 until tourList.size) {
            val content = tourList[tourIndex] as Tour
            var inputIndex = 0
            var knownRooms: ArrayList<Room>
            var found: Boolean
            while (true) {
                knownRooms = secondary as ArrayList<Room>
                if (inputIndex >= knownRooms.size) {
                    found = false
                    break
                }
                val input = knownRooms[inputIndex]
                val roomId = input.id
                // A known room matches when its positive id equals the tour's roomId, or when it
                // has the tour's hotel id and the same name ignoring case.
                if (roomId > 0 && roomId == content.roomId ||
                    input.hotelId == content.hotelInfo.id && content.roomName.equals(input.displayName, ignoreCase = true)
                ) {
                    found = true
                    break
                }
                inputIndex++
            }
            var outputIndex = 0
            while (true) {
                val offered = tertiary as ArrayList<Room>
                if (outputIndex >= offered.size) {
                    break
                }
                val output = offered[outputIndex]
                val roomId = output.id
                // An offered room is skipped unless its positive id equals the tour's roomId with
                // a source equal to a fixed string ignoring case, or it has the tour's hotel id
                // and the same name ignoring case.
                if ((roomId <= 0 || roomId != content.roomId || !output.source.equals("zalrorio", ignoreCase = true)) &&
                    (output.hotelId != content.hotelInfo.id || !content.roomName.equals(output.displayName, ignoreCase = true))
                ) {
                    outputIndex++
                    continue
                }
                if (output.description == null) {
                    output.description = ""
                }
                content.roomDescription = output.description
                content.roomId = output.id
                content.roomTitle = output.displayName
                content.roomPhotos = output.photos
                content.roomArea = output.area
                break
            }
            if (!found) {
                val value = Room()
                value.id = content.roomId
                value.hotelId = content.hotelInfo.id
                value.name = content.roomName
                knownRooms.add(value)
                contents.add(value)
            }
        }
        fragment.refreshRooms()
    }

    /**
     * Stores the size value in the draw scope's draw parameters; getCurrentTimestamp reads it
     * back.
     */
    fun setCurrentTimestamp(size: Long) {
        (tertiary as DrawScopeImpl).drawParams.size = size
    }

    fun applyLayoutSize(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        // The minimums are zeroed around setWidth and setHeight, then restored with negatives
        // raised to 0. Example: a minimum width of -5 comes back as 0.
        val d0 = container.minWidth
        val e0 = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (d0 < 0) 0 else d0
        container.minHeight = if (e0 < 0) 0 else e0
        // The pass number is set on the stored container before layout runs; the container passed
        // in only receives the size.
        val target = tertiary as WidgetContainer
        target.pass = pass
        target.layout()
    }

    /**
     * Refills the shared payload list with the children that are MATCH_CONSTRAINT in either
     * direction, then flags the container's dependency graph for rebuild.
     */
    fun collectConstrainedWidgets(container: WidgetContainer) {
        val constrained = payload as ArrayList<Widget>
        constrained.clear()
        val size = container.children.size
        for (index in 0 until size) {
            val widget = container.children[index] as Widget
            val behaviours = widget.dimensionBehaviours
            val horizontal = behaviours[0]
            val match = DimensionBehaviour.MATCH_CONSTRAINT
            if (horizontal == match || behaviours[1] == match) {
                constrained.add(widget)
            }
        }
        container.graph.needsRebuild = true
    }

    /** Falls back to ARGB_8888 and disables network reads when the worker thread or connectivity require it. */
    fun resolveRequestConfig(options: RequestOptions): RequestOptions {
        var config = options.config
        var networkPolicy = options.networkCachePolicy
        val hardware = BitmapConfigs.isHardware(config)
        // The options are copied only when the config changed or network reads were disabled;
        // otherwise the same instance is returned.
        var changed = true
        val configChanged: Boolean
        if (hardware && !(tertiary as HardwareBitmapPolicy).allowOnWorkerThread()) {
            config = Bitmap.Config.ARGB_8888
            configChanged = true
        } else {
            configChanged = false
        }
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = secondary as DeviceCallbacks
            // The observer is registered under the callbacks' lock right before isOnline is read,
            // so the first check also starts connectivity tracking.
            val online = synchronized(callbacks) {
                callbacks.registerNetworkObserver()
                callbacks.isOnline
            }
            // Offline with network reads enabled disables the network policy and forces a copy
            // even if the config stayed the same. Example: hardware allowed, offline gives new
            // options with the config kept and CacheMode.DISABLED.
            if (!online) {
                networkPolicy = CacheMode.DISABLED
            } else {
                changed = configChanged
            }
        } else {
            changed = configChanged
        }
        if (changed) {
            return RequestOptions(
                options.context,
                config,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultipliedAlpha,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                networkPolicy
            )
        }
        return options
    }

    /**
     * True as soon as any network reports the internet capability; with no networks it returns
     * false.
     */
    override fun isOnline(): Boolean {
        val connectivityManager = payload as ConnectivityManager
        val networks = connectivityManager.allNetworks
        for (network in networks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    /**
     * Must run before consume, which reads the adjuster and track stored here. It creates one
     * track of type 5 with a fresh id and publishes the stored format on it.
     */
    override fun setUp(timestampAdjuster: TimeAdjuster, output: ExtractorOutputSink, idGenerator: TrackIdGenerator) {
        secondary = timestampAdjuster
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val track = output.track(idGenerator.trackId, 5)
        tertiary = track
        track.format(payload as androidx.media3.common.Format)
    }

    override fun consume(data: ByteParser) {
        // The cast throws before the state check when setUp has not run, since the slot is still
        // null.
        Checks.checkStateNotNull(secondary as TimeAdjuster)
        val adjuster = secondary as TimeAdjuster
        // With a previous unadjusted timestamp, the sample time is that value plus the offset;
        // otherwise the adjuster's first sample timestamp is used. The value Long.MIN_VALUE + 1
        // serves as the no-value marker here.
        val sampleTimeUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != -9223372036854775807L) {
                lastUnadjusted + adjuster.timestampOffsetUs
            } else {
                adjuster.firstSampleTimestampUs()
            }
        }
        val offsetUs = (secondary as TimeAdjuster).offsetUs()
        // Without both a sample time and an offset, the data is left unread and no sample is
        // written.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = payload as androidx.media3.common.Format
            // The format is rebuilt and sent again only when offsetUs differs from the stored
            // format's subsampleOffsetUs value. Unchanged offsets cause no new format events.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.setSubsampleOffsetUs(offsetUs)
                val updated = builder.build()
                payload = updated
                (tertiary as TrackSink).format(updated)
            }
            // All remaining bytes go out as one sample with flags 1 and no encryption data.
            val size = data.bytesLeft()
            (tertiary as TrackSink).sampleData(size, data)
            (tertiary as TrackSink).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Searches the sorted times for the first entry at or after timeUs and maps a position past
     * the end to -1. Example: sorted [0,2,3,5] and time 4 give index 3; time 6 gives -1.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        val sortedTimes = tertiary as LongArray
        val index = MediaUtil.binarySearchCeil(sortedTimes, timeUs, false)
        if (index < sortedTimes.size) {
            return index
        }
        return -1
    }

    /**
     * The object is marked released and reset before the backing pool decides whether to keep it;
     * the pool's answer is returned even if it declines.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.verifier.isReleased = true
        }
        (secondary as Resetter).reset(instance)
        return (tertiary as BackingPool).release(instance)
    }

    /**
     * Both bounds are enforced with checkArgument, so an out-of-range index throws.
     */
    override fun eventTime(index: Int): Long {
        Checks.checkArgument(index >= 0)
        val times = tertiary as LongArray
        Checks.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * Runs the plugin body against a fresh builder, copies its close handler onto the instance,
     * then installs each collected hook into the client scope in order.
     */
    override fun install(plugin: Any?, scope: HttpClientCore) {
        val instance = plugin as PluginInstance
        val builder = PluginBuilder(instance.key, scope, instance.config)
        instance.body.invoke(builder)
        instance.onClose = builder.onClose
        val hooks = builder.hooks
        val size = hooks.size
        var index = 0
        while (index < size) {
            val item = hooks[index]
            index++
            val handler = item as HookHandler
            handler.hook.install(scope, handler.handler)
        }
    }

    override val key: TypedKey
        get() = tertiary as TypedKey

    /**
     * The backing pool is tried first and the factory only when it is empty; a newly created
     * object is logged at verbose level, and any Poolable is marked as in use.
     */
    override fun acquire(): Any? {
        var value = (tertiary as BackingPool).acquire()
        if (value == null) {
            val created = (payload as ObjectFactory).create()
            value = created
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (value is Poolable) {
            value.verifier.isReleased = false
        }
        return value
    }

    /** Cues active at [timeUs]; cues without a line position are stacked from the bottom. */
    override fun cuesAt(timeUs: Long): List<Any?> {
        // A cue is active when start <= timeUs < end, so a cue is no longer returned at its end
        // time.
        val positions = ArrayList<Any?>()
        val unpositioned = ArrayList<CueInfo>()
        var index = 0
        while (true) {
            val infos = payload as List<*>
            if (index >= infos.size) {
                break
            }
            val timeIndex = index * 2
            val times = secondary as LongArray
            if (times[timeIndex] <= timeUs && timeUs < times[timeIndex + 1]) {
                val info = infos[index] as CueInfo
                val cue: TextCue = info.cue
                // This sentinel (negative Float.MAX_VALUE) marks a cue with no line set; those
                // cues are stacked instead of returned as they are.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(info)
                } else {
                    positions.add(cue)
                }
            }
            index++
        }
        // Unpositioned cues are ordered by CueComparator(5), then given lines -1, -2 and so on
        // with lineType 1, after all positioned cues. Example: two such cues get lines -1.0 and
        // -2.0.
        Collections.sort(unpositioned, CueComparator(5) as Comparator<in CueInfo>)
        for (stackIndex in 0 until unpositioned.size) {
            val builder = unpositioned[stackIndex].cue.buildUpon()
            builder.line = (-1 - stackIndex).toFloat()
            builder.lineType = 1
            positions.add(builder.build())
        }
        return positions
    }

    /**
     * Creates a new configuration, lets the caller's block set it up, and wraps it with the key
     * and body; install consumes the resulting instance.
     */
    override fun prepare(block: Function1<Any?, Unit>): Any {
        val config = (payload as Function0<Any?>).invoke()
        block.invoke(config)
        val body = secondary as Function1<PluginBuilder, Unit>
        val pluginKey = tertiary as TypedKey
        return PluginInstance(pluginKey, config, body)
    }

    /**
     * Bitmap drawables are wrapped with the bitmap store and handed to the bitmap transcoder; GIF
     * drawables pass their original resource to the GIF transcoder; any other drawable yields
     * null.
     */
    override fun transcode(resource: DataResource, options: DecodeOptions): DataResource? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapHolder.obtain(drawable.bitmap, payload as BitmapStore)
            return (secondary as BitmapTranscoder).transcode(bitmapResource, options)
        }
        if (drawable is GifImage) {
            return (tertiary as GifTranscoder).transcode(resource, options)
        }
        return null
    }

    override fun eventTimeCount(): Int = (tertiary as LongArray).size

    /** Creates one closed caption track per configured caption format. */
    fun createTracks(output: ExtractorOutputSink, idGenerator: TrackIdGenerator) {
        var index = 0
        while (true) {
            val outputs = secondary as Array<TrackSink?>
            if (index >= outputs.size) {
                return
            }
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val channelFormat = (payload as List<*>)[index] as androidx.media3.common.Format
            val mimeType = channelFormat.sampleMimeType
            val valid = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Checks.checkArgument("Invalid closed caption MIME type provided: " + mimeType, valid)
            var id = channelFormat.id
            if (id == null) {
                idGenerator.checkInitialized()
                id = idGenerator.formatId as String
            }
            val builder = FormatBuilder()
            builder.id = id
            builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
            builder.selectionFlags = channelFormat.selectionFlags
            builder.language = channelFormat.language
            builder.accessibilityChannel = channelFormat.accessibilityChannel
            builder.initializationData = channelFormat.initializationData
            Shortcuts.publishFormat(builder, track)
            outputs[index] = track
            index++
        }
    }

    /**
     * Case 2 rewinds the buffer and case 3 resets the stream first, so repeated calls decode from
     * the start; every other case decodes from the file descriptor.
     */
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? = when (caseId) {
        2 -> {
            val buffer = BufferUtil.rewind(payload as ByteBuffer)
            BitmapFactory.decodeStream(BufferInputStream(buffer), null, options)
        }
        3 -> {
            val stream = (payload as h_2).b as RecyclableStream
            stream.reset()
            BitmapFactory.decodeStream(stream, null, options)
        }
        else -> BitmapFactory.decodeFileDescriptor((tertiary as h_2).e().fileDescriptor, null, options)
    }

    /**
     * Removes the request key under the lock of the pending map, then cancels the timeout without
     * interrupting it if it is already running.
     */
    override fun onComplete(task: Task<*>) {
        val tracker = payload as RequestTracker
        val requestKey = secondary as String
        val timeout = tertiary as ScheduledFuture<*>
        synchronized(tracker.pending) {
            tracker.pending.remove(requestKey)
        }
        timeout.cancel(false)
    }

    @Throws(IOException::class)
    fun encodeObject(o1: Any, stream: ByteArrayOutputStream) {
        val valueEncoders = secondary as HashMap<*, *>
        val objectEncoders = payload as HashMap<*, *>
        val fallback = tertiary as FallbackEncoder
        val context = EncoderContext(stream, objectEncoders, valueEncoders, fallback)
        val encoder: Encoder? = objectEncoders[o1.javaClass] as ObjectEncoder?
        if (encoder == null) {
            val message = "No encoder for " + o1.javaClass
            throw EncodingException(message)
        }
        encoder.encode(o1, context)
    }

    /**
     * Does nothing when the fragment is detached; otherwise it returns RESULT_OK with the flag
     * intent and finishes the activity.
     */
    fun finishWithDateResult() {
        val intent = Shortcuts.flagIntent("IS_OPEN_DATE_SCREEN", true)
        val fragment: Fragment = payload as HotelDetailsFragment
        if (fragment.activity != null) {
            val activity = fragment.activity
            activity!!.setResult(Activity.RESULT_OK, intent)
            fragment.activity!!.finish()
        }
    }

    /**
     * Key elements look in the secondary provider map first, then in the payload map of integers;
     * unknown keys and any other element type return 0.0f. Example: a key present in both maps
     * takes the provider's value.
     */
    fun getNumericValue(element: ParsedElement): Float {
        if (element is KeyElement) {
            val name = element.content()
            val generated = secondary as HashMap<*, *>
            if (generated.containsKey(name)) {
                return (generated[name] as ValueProvider).value()
            }
            val values = payload as HashMap<*, *>
            if (values.containsKey(name)) {
                return (values[name] as Int).toFloat()
            }
        } else if (element is NumberElement) {
            return element.getFloat()
        }
        return 0.0f
    }

    /**
     * Unregisters the callback registered in the case 25 constructor; calling it twice lets the
     * manager reject the second call.
     */
    override fun shutdown() {
        (payload as ConnectivityManager).unregisterNetworkCallback(tertiary as SwitchNetworkCallback)
    }

    fun getCurrentLoad(): DrawCanvas = (tertiary as DrawScopeImpl).drawParams.canvas

    /**
     * Case 26 lists only the parts that are not null. Example: a Uri alone gives
     * "NavDeepLinkRequest{ uri=... }".
     */
    override fun toString(): String {
        when (caseId) {
            26 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = payload as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = secondary as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = tertiary as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    @Throws(IOException::class)
    fun getImageType(): ImageType {
        // Case 2 uses a rewound buffer and case 3 a reset stream; the default branch expects the
        // case 4 slot order.
        when (caseId) {
            2 -> {
                val buffer = BufferUtil.rewind(payload as ByteBuffer)
                return Z1_2.G(secondary as ArrayList<*>, buffer)
            }
            3 -> {
                val stream = (payload as h_2).b as RecyclableStream
                stream.reset()
                return Z1_2.F(tertiary as ArrayList<*>, stream, secondary as SizedArrayPool)
            }
            else -> {
                val rewinder = tertiary as h_2
                val arrayPool = payload as SizedArrayPool
                val parsers = secondary as ArrayList<*>
                val size = parsers.size
                var index = 0
                // Each parser reads through a fresh stream opened on the descriptor; the first
                // result other than UNKNOWN wins, and an empty list or all UNKNOWN returns
                // UNKNOWN.
                while (true) {
                    if (index >= size) {
                        return ImageType.UNKNOWN
                    }
                    val parser = parsers[index] as HeaderParser
                    var stream: RecyclableStream? = null
                    val type = try {
                        val opened = RecyclableStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        stream = opened
                        parser.getType(opened)
                    } catch (e1: Throwable) {
                        // The stream is released even when parsing throws, and the exception is
                        // then rethrown, so later parsers are not tried.
                        stream?.release()
                        rewinder.e()
                        throw e1
                    }
                    stream!!.release()
                    rewinder.e()
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                    index++
                }
            }
        }
    }

    fun getCurrentTimestamp(): Long = (tertiary as DrawScopeImpl).drawParams.size

    /** Builds the tour search query for the current hotel from the given criteria. */
    fun buildSearchQuery(
        criteria: TourCriteria?,
        widenShortRange: Boolean,
        standalone: Boolean,
        applyFlightFilters: Boolean
    ): String {
        // A null criteria object yields an empty query; otherwise the query starts with the
        // tourist group, and standalone omits the leading ampersand.
        if (criteria == null) {
            return ""
        }
        var query = Strings.builderOf(
            Strings.builderOf(
                if (!standalone) "&touristGroup[kids]=" + criteria.kids else "touristGroup[kids]=" + criteria.kids,
                "&touristGroup[adults]="
            ).append(criteria.adults).toString(),
            "&touristGroup[infants]="
        ).append(criteria.infants).toString()
        var kidIndex = 0
        for (i in 0 until criteria.kidsAges.size) {
            // Only ages above 1 are sent, numbered without gaps. Example: ages [1,5,8] give
            // kidsAges[0]=5 and kidsAges[1]=8.
            if ((criteria.kidsAges[i] as Int) > 1) {
                query = Outlines.builderOf(query, kidIndex, "&touristGroup[kidsAges][", "]=")
                    .append(criteria.kidsAges[i]).toString()
                kidIndex++
            }
        }
        if (applyFlightFilters && criteria.directOnly) {
            query = Strings.concat(query, "&transport[flights][direct]=true")
        }
        // With only an end date, checkInFrom is set six days before it; with only a start date,
        // checkInTo six days after it.
        if (criteria.dateFrom == null && criteria.dateTo != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = criteria.dateTo.time
            calendar.add(Calendar.DATE, -6)
            criteria.checkInFrom = Date(calendar.timeInMillis)
        }
        if (criteria.dateTo == null && criteria.dateFrom != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = criteria.dateFrom.time
            calendar.add(Calendar.DATE, 6)
            criteria.checkInTo = Date(calendar.timeInMillis)
        }
        // If either date is still missing, both check-in bounds restart two days from now, with
        // the end two more days later when a departure city is set and six more days later
        // otherwise.
        if (criteria.dateFrom == null || criteria.dateTo == null) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 2)
            val from = Date(calendar.timeInMillis)
            val departureCity = criteria.departureCity
            if (departureCity != null) {
                calendar.add(Calendar.DATE, 2)
            } else {
                calendar.add(Calendar.DATE, 6)
            }
            val to = Date(calendar.timeInMillis)
            criteria.checkInFrom = from
            criteria.checkInTo = to
        }
        // An end date already in the past finishes the screen and returns only the tourist and
        // flight part of the query.
        if (criteria.dateTo.time < System.currentTimeMillis()) {
            finishWithDateResult()
            return query
        }
        val from = Date()
        val to = Date()
        from.time = criteria.dateFrom.time
        to.time = criteria.dateTo.time
        // Ranges shorter than two days are widened to one day around the end date.
        if (to.time - from.time < 172800000L && widenShortRange) {
            val time = to.time
            val day = 86400000L
            from.time = time - day
            val time1 = to.time
            to.time = time1 + day
        }
        val withDates = Strings.builderOf(
            Strings.builderOf(
                Strings.builderOf(
                    Strings.builderOf(query, "&checkInDateRange[from]=")
                        .append(SimpleDateFormat("yyyy-MM-dd").format(from)).toString(),
                    "&checkInDateRange[to]="
                ).append(SimpleDateFormat("yyyy-MM-dd").format(to)).toString(),
                "&nightRange[from]="
            ).append(criteria.nightsFrom).toString(),
            "&nightRange[to]="
        ).append(criteria.nightsTo).toString()
        val fragment = payload as HotelDetailsFragment
        val hotelCountry = fragment.hotel.country
        val withHotel = Strings.builderOf(
            Strings.builderOf(
                if (hotelCountry != null && hotelCountry.id != 0L) {
                    Strings.builderOf(withDates, "&country=").append(fragment.hotel.country.id).toString()
                } else {
                    Strings.builderOf(withDates, "&country=").append(criteria.country.id).toString()
                },
                "&departureCity="
            ).append(criteria.departureCity.id).toString(),
            "&hotelCategories[0]="
        ).append(fragment.hotel.category).toString()
        var withIds = Strings.builderOf(
            if (applyFlightFilters && criteria.blockOnly) Strings.concat(withHotel, "&block=true") else withHotel,
            "&hotels[0]="
        ).append(fragment.hotel.id).toString()
        val resort = fragment.hotel.resort
        // Resorts are added only when the hotel's resort has a positive id.
        if (resort != null && resort.id > 0L) {
            withIds = Strings.builderOf(withIds, "&resorts[0]=").append(fragment.hotel.resort.id).toString()
        }
        // Only non-standalone queries request the extra sections and all tours and offers per
        // hotel; every query ends with the same fixed price range.
        return Strings.concat(
            Strings.concat(
                if (!standalone) {
                    Strings.concat(
                        Strings.concat(
                            Strings.concat(
                                Strings.concat(
                                    Strings.concat(
                                        Strings.concat(
                                            Strings.concat(
                                                Strings.concat(
                                                    Strings.concat(
                                                        Strings.concat(withIds, "&sections[0]=rooms"),
                                                        "&sections[1]=meals"
                                                    ),
                                                    "&sections[2]=operators"
                                                ),
                                                "&sections[3]=firstPaymentDefinitions"
                                            ),
                                            "&sections[4]=cancellationPolicies"
                                        ),
                                        "&sections[5]=routes"
                                    ),
                                    "&sections[6]=stations"
                                ),
                                "&sections[7]=airports"
                            ),
                            "&allToursPerHotel=1"
                        ),
                        "&allOffersPerHotel=1"
                    )
                } else {
                    withIds
                },
                "&priceRange[from]=1"
            ),
            "&priceRange[to]=50000000"
        )
    }

    /** Measures a widget, treating ratio-resolved match-constraint dimensions as fixed. */
    fun measureWidget(strategy: Int, widget: Widget, measurer: Measurer): Boolean {
        val behaviours = widget.dimensionBehaviours
        val horizontal = behaviours[0]
        val measure = secondary as Measure
        measure.horizontalBehavior = horizontal
        measure.verticalBehavior = behaviours[1]
        measure.horizontalDimension = widget.width
        measure.verticalDimension = widget.height
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val current = measure.horizontalBehavior
        val match = DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = current == match
        val verticalMatch = measure.verticalBehavior == match
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val fixed = DimensionBehaviour.FIXED
        val resolved = widget.resolvedMatchConstraintDefault
        if (horizontalRatio && resolved[0] == 4) {
            measure.horizontalBehavior = fixed
        }
        if (verticalRatio && resolved[1] == 4) {
            measure.verticalBehavior = fixed
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }
}
