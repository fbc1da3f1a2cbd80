/*
 * Packs many unrelated callback implementations into one class. The integer getVm records which
 * constructor built the instance, and the two untyped slots interceptors and id carry that
 * behaviour's state, cast back to the expected type inside each method. A behaviour is chosen only
 * through the constructor used, so calling a method meant for another kind usually ends in
 * ClassCastException. The behaviours include an access-ordered cache bounded by maxSize, an
 * exclusive file lock, an OkHttp callback that either resumes a coroutine or finishes a WebSocket
 * handshake, JSON decoding, mask-offset mapping, backend lookup from manifest metadata, and
 * turning a push's tour ids into a destination.
 */
package app.tour.search

import B.a1_2
import Gb.Q_2
import Gb.U_2
import W0.F_2
import W0.K_2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.util.Log
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import app.account.AccountManager
import app.base.TouristCallback
import app.booking.TouristFormPresenter
import app.checkout.CheckoutFragment
import app.request.ApiResponse
import app.common.SharedSettings
import app.deeplink.DeeplinkKoinParameters
import app.deeplink.ErrorDestination
import app.deeplink.ToursDestination
import app.di.AppContainerHolder
import app.network.VolleyClient
import app.network.model.ServerResponse
import app.push.PushContent
import app.push.PushKoinParameters
import app.search2.AsyncSearchRepository
import app.search2.SolmeriaCallbackAdapter
import app.base.SearchCallback
import app.search3.SearchPresenter
import app.travel.model.AdultsCount
import app.travel.model.DateRange
import app.travel.model.Hotel
import app.travel.model.HotelCategory
import app.travel.model.Meal
import app.travel.model.Nationality
import app.travel.model.NightRange
import app.travel.model.Operator
import app.travel.model.PriceRange
import app.travel.model.Resort
import app.travel.model.Room
import app.travel.model.SearchType
import app.travel.model.Tour3
import app.travel.model.TourCriteria2
import app.travel.model.TourKind
import app.travel.model.Visibility
import ui.masking.MaskFormatter
import app.usecase.criteria.LoadAndGetTourCriteriaByTourIdUseCase
import app.usecase.tour.LoadAndGetTourByIdUseCase
import cloud.mindbox.mobile_sdk.inapp.presentation.view.InAppConstraintLayout
import com.android.volley.Response
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import io.ktor.client.engine.okhttp.StreamAdapterIOException
import io.ktor.client.network.sockets.ConnectTimeoutException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.SocketTimeoutException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import ru.zalrorio.app.dataclasses.Lottery
import ru.zalrorio.app.dataclasses.Tourist
import v6.y_2
import vd.J_2
import x0.q_2

// One class serving several small callbacks; getVm selects the behaviour, interceptors and id hold its state.
class SharedHandler(
    @JvmField val getVm: Int,
    @JvmField var interceptors: Any?,
    @JvmField var id: Any?,
) : A9.a_2, okhttp3.Callback, SearchCallback, TouristCallback, i6.g_2, Response.Listener<JSONObject>, pd.o0_2<Any?>,
    pa.b_2<Any>, l1.s_2, com.bumptech.glide.load.data.d_2<Any?>, ve.n<vd.K_2, Any?> {

    // Same as the primary constructor, with the two state slots given in reverse order.
    constructor(getVm: Int, id: Any?, interceptors: Any?, reversed: Boolean) : this(getVm, interceptors, id)

    /**
     * Kind 6 starts interceptors as an empty list. appendParam fills it with name=value strings,
     * and toString prints them after the simple class name of target.
     */
    constructor(target: Any?) : this(6, ArrayList<String>(), target)

    constructor(viewGroup: InAppConstraintLayout, listener: View.OnClickListener) : this(22, viewGroup, listener)

    /**
     * Kind 9 keeps the repository in interceptors and the presenter in id. The SearchCallback
     * members below read id as that presenter.
     */
    constructor(asyncSearchRepository: AsyncSearchRepository, asyncSearchCallback: SearchPresenter) :
        this(9, asyncSearchRepository, asyncSearchCallback)

    /**
     * Kind 10 keeps the activity in interceptors for formatCityLabel. It keeps the presenter in id
     * for the same search delegation as kind 9.
     */
    constructor(context: androidx.fragment.app.FragmentActivity, mainSerpSearchUseCase: SearchPresenter) :
        this(10, context, mainSerpSearchUseCase)

    /**
     * For kind 8, the two tour use cases are resolved. Kind 12 only sets a 16-slot n0.e_2. Any
     * other kind resolves AccountManager and SharedSettings. requireNotNull throws
     * IllegalArgumentException when AppContainerHolder.koinApplication is null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            8 -> {
                // The Koin application must already be started. The holder is read again for each
                // lookup, so both lookups depend on it being set.
                val koinApplication = requireNotNull(AppContainerHolder.koinApplication)
                val tourParameters = PushKoinParameters(1)
                val tourByIdUseCase = koinApplication.koin
                    .get<LoadAndGetTourByIdUseCase>(LoadAndGetTourByIdUseCase::class, null, tourParameters)
                val criteriaKoinApplication = requireNotNull(AppContainerHolder.koinApplication)
                val criteriaParameters = PushKoinParameters(2)
                val criteriaUseCase = criteriaKoinApplication.koin
                    .get<LoadAndGetTourCriteriaByTourIdUseCase>(LoadAndGetTourCriteriaByTourIdUseCase::class, null, criteriaParameters)
                // loadTourSearch reads interceptors and loadTourCriteria reads id, so both
                // functions need an instance built with kind 8.
                interceptors = tourByIdUseCase
                id = criteriaUseCase
            }
            12 -> interceptors = n0.e_2(arrayOfNulls<K_2>(16))
            else -> {
                // Every kind other than 8 and 12 passed to this constructor lands here and
                // triggers Koin lookups. A kind whose slots need other values must use the primary
                // constructor instead.
                val koinApplication = requireNotNull(AppContainerHolder.koinApplication)
                val accountParameters = DeeplinkKoinParameters(20)
                val accountManager = koinApplication.koin
                    .get<AccountManager>(AccountManager::class, null, accountParameters)
                val settingsKoinApplication = requireNotNull(AppContainerHolder.koinApplication)
                val settingsParameters = DeeplinkKoinParameters(21)
                val sharedSettings = settingsKoinApplication.koin
                    .get<SharedSettings>(SharedSettings::class, null, settingsParameters)
                interceptors = accountManager
                id = sharedSettings
            }
        }
    }

    constructor(database: WorkDatabase_Impl) : this(0, database, SharedAdapter(database, 3))

    /**
     * Kind 1 is the stack-trace trimmer used by g. interceptors holds the strategies tried first,
     * and id holds the Bj.k_2 applied last when the trace is still too long.
     */
    constructor(strategies: Array<A9.a_2>) : this(1, strategies, Bj.k_2(1))

    /**
     * Kind 3 backs the OkHttp callbacks for a plain call. interceptors holds the request data used
     * to describe timeouts, and id holds the continuation resumed with the response or the
     * failure.
     */
    constructor(requestData: Ob.d_2, continuation: kotlinx.coroutines.CancellableContinuationImpl<okhttp3.Response>) : this(3, requestData, continuation)

    /**
     * The lock path is the given name plus ".lck", so "db" becomes "db.lck". id stays null until
     * lockFile opens the channel.
     */
    constructor(filename: String) : this(19, filename + ".lck", null)

    constructor(value: N9.b_2) : this(21, value, Collections.synchronizedMap(HashMap<Any, Any>()))

    /**
     * Kind 20 keeps the a1_2 cache bounded by maxSize in id, and the R5.f_2 in interceptors. n
     * hands entries larger than maxSize to that R5.f_2.
     */
    constructor(maxSize: Long, weakMemoryCache: R5.f_2) : this(20, weakMemoryCache, null) {
        val cache = a1_2()
        cache.d = this
        cache.a = maxSize
        // The third argument true makes this LinkedHashMap access-ordered: each get or put moves
        // the key to the end, so iteration starts at the least recently used entry.
        cache.c = LinkedHashMap<Any, Any>(0, 0.75f, true)
        // A zero or negative size is rejected. For example, maxSize 0 throws
        // IllegalArgumentException before id is assigned.
        if (maxSize <= 0L) {
            throw IllegalArgumentException("maxSize <= 0")
        }
        id = cache
    }

    /**
     * Kind 24 keeps the context for loadBackendFactory. id stays null until the first lookup fills
     * it with the backend map.
     */
    constructor(context: Context) : this(24, context, null)

    /**
     * Kind 25 pairs the serializer-computing function with a concurrent per-class cache used by o.
     */
    constructor(compute: (kotlin.reflect.KClass<Any>) -> kotlinx.serialization.KSerializer<Any?>?) : this(25, compute, ConcurrentHashMap<Class<*>, Any>())

    constructor(value: f3.c_2) : this(17, null, value)

    @Throws(IOException::class)
    fun lockFile() {
        val fileName = interceptors as String
        // Only the first successful call opens and locks the file. Later calls find the channel in
        // id and return without locking again.
        if ((id as FileChannel?) == null) {
            try {
                val file = File(fileName)
                // The result of mkdirs is ignored. If the directory still does not exist,
                // FileOutputStream throws and the catch below wraps that exception.
                file.parentFile?.mkdirs()
                val fileChannel = FileOutputStream(file).channel
                // The channel is stored before locking so the catch block can close it if lock()
                // throws.
                id = fileChannel
                // FileChannel.lock blocks until the exclusive lock is granted. The channel stays
                // open in id, which keeps the lock held.
                fileChannel?.lock()
            } catch (e: Throwable) {
                (id as FileChannel?)?.close()
                // Clearing id lets a later call start over. The original failure is kept as the
                // cause of the IllegalStateException.
                id = null
                throw IllegalStateException("Unable to lock file: '$fileName'.", e)
            }
        }
    }

    override fun onTouristChanged2(tourist: Tourist) {
        when (getVm) {
            // Kind 13 sets the fragment's isTouristFilling to true only for the duration of its
            // fillTouristForm call.
            13 -> {
                val fragment = id as CheckoutFragment
                fragment.isTouristFilling = true
                val position = fragment.touristPosition
                fragment.fillTouristForm(interceptors as View, tourist, position)
                fragment.isTouristFilling = false
            }
            else -> {
                // Every other kind treats id as a TouristFormPresenter and toggles no flag.
                val presenter = id as TouristFormPresenter
                presenter.fillTouristForm(interceptors as View, tourist, presenter.touristPosition)
            }
        }
    }

    /**
     * The SearchCallback members read id as a SearchPresenter. They only work on instances built
     * by the two constructors that take one.
     */
    override fun getLottery(): Lottery {
        return (id as SearchPresenter).lottery
    }

    override fun formatCityLabel(cityName: String): String {
        val activity = interceptors as androidx.fragment.app.FragmentActivity
        // The result is "| ", then the text of the resource, a space and cityName. The activity
        // must come from the kind 10 constructor.
        return "| ${activity.getString(2131951852)} $cityName"
    }

    override fun clear() {
        (id as a1_2).k(-1L)
    }

    /**
     * The lookup goes through the access-ordered map, so this read also marks the entry as most
     * recently used. Only the entry's a and b are copied into the returned i6.c_2; its size is
     * not.
     */
    override fun d(key: i6.b_2): i6.c_2? {
        val data = ((id as a1_2).c as LinkedHashMap<*, *>)[key] as i6.e_2?
        if (data != null) {
            return i6.c_2(data.a, data.b)
        }
        return null
    }

    override fun getSearchState(): SolmeriaCallbackAdapter {
        return (id as SearchPresenter).searchState
    }

    override fun f(e: Exception) {
        val generator = id as y_2
        val loadData = interceptors as z6.p_2<*>
        val current = generator.f
        // The failure is reported only when the generator's current load f is this very load data,
        // compared by identity. A failure from a load that has since been replaced is dropped.
        if (current != null && current === loadData) {
            generator.b.c(generator.g, e, loadData.c, loadData.c.dataSource)
        }
    }

    override fun g(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of at most 1024 elements are returned unchanged, and the strategies are not
        // consulted.
        if (elements.size <= 1024) {
            return elements
        }

        val strategies = interceptors as Array<A9.a_2>
        var current = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (current.size <= 1024) {
                break
            }
            current = strategy.g(elements)
        }
        // Whatever is still longer than 1024 after the strategies goes to the Bj.k_2 in id as the
        // last step.
        if (current.size > 1024) {
            return (id as Bj.k_2).g(current)
        }
        return current
    }

    override fun get(): Any {
        // The state is fetched from the pa.c_2 on every call. The context is the field b of the
        // Lc.d_2 in id.
        val state = (interceptors as pa.c_2<*>).get() as na.b_2
        val context = (id as Lc.d_2).b as CoroutineContext
        return qa.g_2(state, context)
    }

    override fun getSize(): Long {
        return (id as a1_2).d()
    }

    override fun getVersion(): Int = 2

    override fun i(value: vd.K_2): Any? {
        // The body's reader is cached in value.a. Only the first call creates one, decoding with
        // the charset from value.j() or falling back to UTF-8.
        var reader = value.a
        if (reader == null) {
            val charset = value.j()?.a(Charsets.UTF_8) ?: Charsets.UTF_8
            reader = J_2(value.q0(), charset)
            value.a = reader
        }
        // Gson.newJsonReader applies this Gson's reader settings, such as leniency, to the new
        // reader.
        val jsonReader = (interceptors as Gson).newJsonReader(reader)

        try {
            val decoded = (id as TypeAdapter<*>).read(jsonReader)
            // Trailing content fails the read. For example, "{}{}" decodes the first object, then
            // peek finds the second one and JsonIOException is thrown.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return decoded
        } finally {
            value.close()
        }
    }

    override fun j(offset: Int): Int {
        val format = interceptors as MaskFormatter
        var count = 0
        // Counts the '#' placeholders in the mask before offset, capped at the length of the
        // string in id. Example: mask "+7 (###) ###" with offset 7 counts 3 hashes; if id is "12"
        // the result is 2. offset must not exceed the mask length, or substring throws.
        format.mask.substring(0, offset).forEach { character: Char ->
            if (character == '#') {
                count++
            }
        }
        val numberOfHashes = (id as String).length
        if (count > numberOfHashes) {
            return numberOfHashes
        }
        return count
    }

    override fun setProgress(value: Int) {
        (id as SearchPresenter).setProgress(value)
    }

    override fun l(size: Long) {
        (id as a1_2).k(size)
    }

    override fun isExpired(): Boolean = false

    override fun n(key: i6.b_2, image: Z5.k_2, extras: Map<String, Any>, size: Long) {
        val cache = id as a1_2
        val maxSize = cache.a
        // The map is the cache's access-ordered LinkedHashMap, so put and remove also update
        // recency.
        val map = cache.c as LinkedHashMap<i6.b_2, Any>
        // An entry that fits replaces any old entry under the key. b grows by j(key, newData) and,
        // when an old entry existed, shrinks by j(key, oldData), and c is told of the swap.
        // Example: if j gives 40 for the new entry and 30 for the old, b grows by 10. k is then
        // called with maxSize.
        if (size <= maxSize) {
            val newData = i6.e_2(image, extras, size)
            val oldData = map.put(key, newData)
            cache.b = cache.d() + cache.j(key, newData)
            if (oldData != null) {
                cache.b = cache.d() - cache.j(key, oldData)
                cache.c(key, oldData, newData)
            }
            cache.k(cache.a)
            return
        }

        // An entry larger than maxSize is never kept here. Any existing entry under the key is
        // dropped with the same accounting, and the entry goes to the R5.f_2 in interceptors
        // instead. Example: maxSize 100 with size 150 always takes this path.
        val removedData = map.remove(key)
        if (removedData != null) {
            cache.b = cache.d() - cache.j(key, removedData)
            cache.c(key, removedData, null)
        }
        (interceptors as R5.f_2).d(key, image, extras, size)
    }

    override fun o(key: kotlin.reflect.KClass<Any>): kotlinx.serialization.KSerializer<Any?>? {
        val map = id as ConcurrentHashMap<Class<*>, Any>
        val keyClass = key.java
        var holder = map[keyClass]
        if (holder == null) {
            // The result is wrapped in pd.k_2 so a null serializer can be stored, because
            // ConcurrentHashMap rejects null values. A class whose serializer is null is not
            // computed again.
            holder = pd.k_2((interceptors as (kotlin.reflect.KClass<Any>) -> kotlinx.serialization.KSerializer<Any?>?).invoke(key))
            // Two threads may both call the function for the same class. putIfAbsent keeps the
            // first holder, and every caller returns that one.
            val existing = map.putIfAbsent(keyClass, holder)
            if (existing != null) {
                holder = existing
            }
        }
        return (holder as pd.k_2<Any?>).a
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        when (getVm) {
            3 -> {
                val continuation = id as kotlinx.coroutines.CancellableContinuationImpl<okhttp3.Response>
                if (kotlinx.coroutines.CancellableContinuationImpl.g.get(continuation) !is Nc.n) {
                    var error: Throwable = e
                    // A StreamAdapterIOException is replaced by its cause when it has one.
                    if (e is StreamAdapterIOException) {
                        val cause = e.cause
                        if (cause != null) {
                            error = cause
                        }
                    } else if (e is SocketTimeoutException) {
                        val message = e.message
                        val requestData = interceptors as Ob.d_2
                        // A socket timeout whose message contains "connect" in any case becomes a
                        // ConnectTimeoutException. It carries the request's a field and the Q_2
                        // timeout b, or "unknown" when requestData.a() gives null. Other socket
                        // timeouts are converted by U_2.a.
                        if (message == null || !message.contains("connect", ignoreCase = true)) {
                            error = U_2.a(requestData, e)
                        } else {
                            val connectTimeout = (requestData.a() as Q_2?)?.b ?: "unknown"
                            error = ConnectTimeoutException(
                                "Connect timeout has expired [url=" + requestData.a +
                                    ", connect_timeout=" + connectTimeout + " ms]",
                                e,
                            )
                        }
                    }
                    // Any other IOException is passed through unchanged as the failure.
                    continuation.resumeWith(Result.failure(error))
                }
            }
            else -> (interceptors as Jd.g_2).b(e, null)
        }
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        when (getVm) {
            3 -> {
                // Kind 3 resumes with the response only while the zd.g_2 call's o flag is false.
                if (!(call as zd.g_2).o) {
                    (id as kotlinx.coroutines.CancellableContinuationImpl<okhttp3.Response>).resumeWith(Result.success(response))
                }
            }
            else -> {
                // All other kinds treat interceptors as the WebSocket being connected. id is the
                // vd.D_2 whose a.h() ends the name passed to webSocket.c.
                val webSocket = interceptors as Jd.g_2
                val exchange = response.m
                val streams: zd.i_2
                // If webSocket.a or exchange.m() throws an IOException, the failure is reported
                // with the response, the response goes to wd.b_2.c and the exchange is ended. No
                // header parsing happens in that case.
                try {
                    webSocket.a(response, exchange)
                    streams = exchange!!.m()
                } catch (e: IOException) {
                    webSocket.b(e, response)
                    wd.b_2.c(response)
                    exchange?.h(true, true, null)
                    return
                }

                // Parses the permessage-deflate parameters of the Sec-WebSocket-Extensions headers.
                val headers = response.f
                val size = headers.size
                var perMessageDeflate = false
                var clientNoContextTakeover = false
                var serverNoContextTakeover = false
                var unexpectedValues = false
                var clientMaxWindowBits: Int? = null
                var serverMaxWindowBits: Int? = null
                for (i in 0 until size) {
                    if (!headers.g(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                        continue
                    }
                    val header = headers.i(i)
                    var pos = 0
                    while (pos < header.length) {
                        val extensionEnd = wd.b_2.g(header, ',', pos, 0, 4)
                        val extensionTokenEnd = wd.b_2.f(header, ';', pos, extensionEnd)
                        val extensionToken = wd.b_2.z(pos, extensionTokenEnd, header)
                        pos = extensionTokenEnd + 1
                        // Parameter names are matched case-insensitively. A second
                        // permessage-deflate, a repeated parameter, a value on a
                        // no_context_takeover flag, a window-bits value that is not an integer, or
                        // an unknown name each set unexpectedValues.
                        if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                            if (perMessageDeflate) {
                                unexpectedValues = true
                            }
                            while (pos < extensionEnd) {
                                val parameterEnd = wd.b_2.f(header, ';', pos, extensionEnd)
                                val equalsIndex = wd.b_2.f(header, '=', pos, parameterEnd)
                                val name = wd.b_2.z(pos, equalsIndex, header)
                                val value = if (equalsIndex < parameterEnd) {
                                    kotlin.text.x_2.L(wd.b_2.z(equalsIndex + 1, parameterEnd, header))
                                } else {
                                    null
                                }
                                pos = parameterEnd + 1
                                if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                    if (clientMaxWindowBits != null) {
                                        unexpectedValues = true
                                    }
                                    // A missing or non-numeric value leaves the field null and
                                    // falls through to the unexpected marker after the chain.
                                    clientMaxWindowBits = value?.toIntOrNull()
                                    if (clientMaxWindowBits != null) {
                                        continue
                                    }
                                } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                    if (clientNoContextTakeover) {
                                        unexpectedValues = true
                                    }
                                    // These flags take no value. "client_no_context_takeover=1"
                                    // still sets the flag but also marks the header unexpected.
                                    if (value != null) {
                                        unexpectedValues = true
                                    }
                                    clientNoContextTakeover = true
                                    continue
                                } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                    if (serverMaxWindowBits != null) {
                                        unexpectedValues = true
                                    }
                                    serverMaxWindowBits = value?.toIntOrNull()
                                    if (serverMaxWindowBits != null) {
                                        continue
                                    }
                                } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                    if (serverNoContextTakeover) {
                                        unexpectedValues = true
                                    }
                                    if (value != null) {
                                        unexpectedValues = true
                                    }
                                    serverNoContextTakeover = true
                                    continue
                                }
                                unexpectedValues = true
                            }
                            // Once seen, permessage-deflate counts as negotiated even if some of
                            // its parameters were unexpected.
                            perMessageDeflate = true
                            continue
                        }
                        // Any extension other than permessage-deflate marks the header unexpected.
                        unexpectedValues = true
                    }
                }
                val extensions = Jd.h_2(
                    perMessageDeflate,
                    clientMaxWindowBits,
                    clientNoContextTakeover,
                    serverMaxWindowBits,
                    serverNoContextTakeover,
                    unexpectedValues,
                )
                // The parsed result is stored on the socket before the check below, so it is set
                // even when the socket is then closed.
                webSocket.d = extensions
                if (unexpectedValues ||
                    (clientMaxWindowBits != null || serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)
                ) {
                    // Closing does not return early: the streams are still attached and onOpen
                    // still runs in the block below.
                    synchronized(webSocket) {
                        webSocket.o.clear()
                        webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
                    }
                }
                try {
                    // Failures while starting the socket are reported through webSocket.b without
                    // a response, unlike the earlier handshake failure, which passes the response.
                    val name = wd.b_2.g + " WebSocket " + (id as vd.D_2).a.h()
                    webSocket.c(name, streams)
                    webSocket.a.onOpen(webSocket, response)
                    webSocket.d()
                } catch (e: Exception) {
                    webSocket.b(e, null)
                }
            }
        }
    }

    override fun p(data: Any?) {
        val generator = id as y_2
        val loadData = interceptors as z6.p_2<*>
        val current = generator.f
        // Uses the same identity check as f, so results from a replaced load are ignored.
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.a.p
            // Non-null data whose source the strategy in generator.a.p accepts is parked in
            // generator.e, and b.o(2) is called. Null data or an unaccepted source goes straight
            // to b.a with loadData.a.
            if (data != null && diskCacheStrategy.a(loadData.c.dataSource)) {
                generator.e = data
                generator.b.o(2)
                return
            }
            generator.b.a(loadData.a, data, loadData.c, loadData.c.dataSource, generator.g)
        }
    }

    override fun setPage(value: Int) {
        (id as SearchPresenter).setPage(value)
    }

    override fun isPaused(): Boolean = false

    override fun getResults(): ArrayList<*> {
        // The non-null assertion throws NullPointerException while the presenter's results are
        // null.
        return (id as SearchPresenter).results!!
    }

    override fun t(key: i6.b_2): Boolean {
        val cache = id as a1_2
        // Removal reverses the entry's accounting in b and calls c with null as the new value. A
        // missing key changes nothing and returns false.
        val removed = (cache.c as LinkedHashMap<*, *>).remove(key)
        if (removed != null) {
            cache.b = cache.d() - cache.j(key, removed)
            cache.c(key, removed, null)
        }
        return removed != null
    }

    override fun toString(): String {
        return when (this.getVm) {
            // Kind 6 prints the target's simple class name followed by the pairs in the order they
            // were added. Example: a Foo target after appendParam(3, "size") and appendParam("a",
            // "name") gives "Foo{size=3, name=a}". A null target makes id!! throw.
            6 -> {
                val list = interceptors as ArrayList<*>
                val sb = StringBuilder(100).append(id!!.javaClass.simpleName).append('{')
                val size = list.size
                for (i in 0 until size) {
                    sb.append(list[i] as String?)
                    if (i < size - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}').toString()
            }
            else -> super.toString()
        }
    }

    override fun u(hashIndex: Int): Int {
        var count = 0
        var offset = 0
        (interceptors as MaskFormatter).mask.forEach { c: Char ->
            if (count < hashIndex) {
                if (c == '#') {
                    count++
                }
                offset++
            }
        }
        return offset
    }

    fun appendParam(value: Any?, name: String) {
        // toString on a null value gives "null", so appendParam(null, "x") adds "x=null". This
        // only works on kind 6 instances, whose list is in interceptors.
        val str = value.toString()
        (interceptors as ArrayList<String>).add(
            StringBuilder(name.length + 1 + str.length).append(name).append("=").append(str).toString(),
        )
    }

    fun loadBackendFactory(name: String): CctBackendFactory? {
        // Metadata is read only on the first call. The resulting map, even when empty, is cached
        // in id, so later calls never retry the lookup.
        if ((id as Map<*, *>?) == null) {
            val context = interceptors as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        128,
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val map: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.EMPTY_MAP
            } else {
                // Only String values under keys starting with "backend:" count. Each
                // comma-separated, trimmed name maps to the key without that eight-character
                // prefix. Example: key "backend:pkg.Factory" with value "a, b" maps both "a" and
                // "b" to "pkg.Factory". If two keys list the same name, the key iterated last
                // wins.
                val backends = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim()
                            if (backendName.isNotEmpty()) {
                                backends[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            id = map
        }
        // An unknown name returns null without logging.
        val className = (id as Map<*, *>)[name] as String? ?: return null
        return try {
            // The class must extend CctBackendFactory and have a no-argument constructor. A class
            // that does not extend it makes asSubclass throw ClassCastException.
            Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
            null
        }
    }

    suspend fun loadTourSearch(pushContent: PushContent): Any? {
        // Only the first pushed id is looked up. An empty list yields ErrorDestination.
        val tourId = pushContent.tourIds.getOrNull(0) as String? ?: return ErrorDestination()

        // This needs a kind 8 instance, whose interceptors holds the tour use case.
        val response = (interceptors as LoadAndGetTourByIdUseCase).repository.loadTourById(tourId)
        val apiResponse = response as ApiResponse<*>
        if (apiResponse.isSuccess()) {
            val tour = apiResponse.value!! as Tour3
            // The criteria use one-element lists built from the tour's own fields, a date range
            // that starts and ends on the tour date, and a fixed price range.
            val search = TourCriteria2(
                tourType = tour.tourType,
                nationalities = listOf(tour.nationality),
                nightRange = NightRange(tour.nightsFrom, tour.nightsTo),
                touristGroup = tour.touristGroup,
                resorts = listOf(tour.resort),
                destinations = listOf(tour.hotel),
                max = tour.meal,
                flags = listOf(tour.hotelCategory),
                adults = tour.adults,
                date = DateRange(tour.date, tour.date),
                price = PriceRange(0, 1500000),
                type = SearchType.Tours,
            )
            // The destination lists one copy of the loaded tour per pushed id, including ids that
            // failed no lookup of their own.
            return ToursDestination(search, toTourList(tour, pushContent.tourIds))
        }

        // Without the tour itself, fall back to its search criteria.
        return loadTourCriteria(pushContent)
    }

    suspend fun loadTourCriteria(pushContent: PushContent): Any? {
        // The first id without '!' is used. For example, ["a!1", "b2"] uses "b2". If every id
        // contains '!', or the chosen id is empty, the result is ErrorDestination.
        val tourId = pushContent.tourIds.firstOrNull { !it.contains("!") }
        if (tourId.isNullOrEmpty()) {
            return ErrorDestination()
        }

        val response = (id as LoadAndGetTourCriteriaByTourIdUseCase).repository.loadTourCriteriaByTourId(tourId)
        val apiResponse = response as ApiResponse<*>
        if (!apiResponse.isSuccess()) {
            return ErrorDestination()
        }

        val value = apiResponse.value!! as TourCriteria2
        // A missing nationality, meal, resort or adults count falls back to its DEFAULT. The date
        // and nights are taken directly from the criteria's ranges.
        val nationality = value.nationalities.firstOrNull() as Nationality? ?: Nationality.DEFAULT
        val meal = value.max ?: Meal.DEFAULT
        val resort = value.resorts.firstOrNull() as Resort? ?: Resort.DEFAULT
        val date = value.date.from
        val nights = value.nightRange.from
        val adults = value.adults ?: AdultsCount.DEFAULT
        // Placeholder tour built from the criteria alone.
        val tour = Tour3(
            "", 0, date, value.touristGroup, Operator.None, false, 0, Room.DEFAULT, Hotel.DEFAULT, nationality,
            resort, meal, HotelCategory.DEFAULT, adults, emptyList(), false, 0, nights, nights, value.tourType, 0,
            Visibility.Public, TourKind.Regular, false, emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(),
        )
        // The destination keeps the loaded criteria as loaded; they are not rebuilt from the tour.
        return ToursDestination(value, toTourList(tour, pushContent.tourIds))
    }

    override fun onResponse(response: JSONObject) {
        // The JSONObject goes through its string form so Gson can map it onto ServerResponse. The
        // continuation in interceptors is then resumed with the result.
        val result = (id as VolleyClient).gson().fromJson(response.toString(), ServerResponse::class.java)
        (interceptors as Continuation<ServerResponse>).resumeWith(Result.success(result))
    }

    companion object {
        @JvmStatic
        fun propagateInvalidate(invalidator: K_2) {
            // Nothing happens unless O is positive. Children are only visited under that same
            // condition, so recursion stops at the first node whose O is not positive.
            if (invalidator.O > 0) {
                if (invalidator.F.d == F_2.Idle && !invalidator.p() && !invalidator.q() && !invalidator.P &&
                    invalidator.J()
                ) {
                    val first = invalidator.E.g as q_2
                    if ((first.d and 0x100) != 0) {
                        // Walks the chain starting at E.g and following f for as long as nodes
                        // keep bit 0x100 in d. Each node whose c has that bit is expanded.
                        var targetNode: q_2? = first
                        while (targetNode != null) {
                            if ((targetNode.c and 0x100) != 0) {
                                var branchNode: q_2? = targetNode
                                var branchSet: n0.e_2<q_2>? = null
                                // Expansion is depth-first without recursion. A W0.q_2 has t
                                // called on it; a W0.n is replaced by those of its delegates from
                                // p whose c has the bit. The next node always comes from
                                // W0.f_2.f(branchSet).
                                while (branchNode != null) {
                                    if (branchNode is W0.q_2) {
                                        branchNode.t(W0.f_2.v(branchNode, 256))
                                    } else if ((branchNode.c and 0x100) != 0 && branchNode is W0.n) {
                                        var delegate = branchNode.p
                                        var kind = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x100) != 0) {
                                                if (++kind == 1) {
                                                    branchNode = delegate
                                                } else {
                                                    // With two or more matching delegates, the first is
                                                    // moved out of branchNode into branchSet together
                                                    // with the rest. For example, delegates X and Y both
                                                    // end up in branchSet.
                                                    if (branchSet == null) {
                                                        branchSet = n0.e_2(arrayOfNulls<q_2>(16))
                                                    }
                                                    if (branchNode != null) {
                                                        branchSet.b(branchNode)
                                                        branchNode = null
                                                    }
                                                    branchSet.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        // With exactly one matching delegate, the loop continues
                                        // directly on it without touching branchSet.
                                        if (kind == 1) {
                                            continue
                                        }
                                    }
                                    branchNode = W0.f_2.f(branchSet)
                                }
                            }
                            if ((targetNode.d and 0x100) == 0) {
                                break
                            }
                            targetNode = targetNode.f
                        }
                    }
                }

                // N is reset on every node whose O is positive, whether or not the walk above ran.
                invalidator.N = false
                val children = invalidator.z()
                val keys = children.a
                val size = children.c
                // Recursion depth grows with the depth of the tree below this node.
                for (index in 0 until size) {
                    propagateInvalidate(keys[index] as K_2)
                }
            }
        }

        @JvmStatic
        fun toTourList(tour: Tour3, ids: List<String>): ArrayList<Tour3> {
            // Each id yields a copy of tour with that id and an empty linkedTourIds, in list
            // order. Duplicate ids give duplicate copies, and an empty list gives an empty result.
            val result = ArrayList<Tour3>(ids.size)
            ids.iterator().forEach { tourId: String ->
                result.add(tour.copy(id = tourId, linkedTourIds = emptyList()))
            }
            return result
        }
    }
}
