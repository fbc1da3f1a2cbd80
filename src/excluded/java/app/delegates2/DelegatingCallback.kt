/*
 * Dispatches many unrelated callback interfaces through one class, where each constructor sets a
 * numeric kind and stores one payload object. Most methods cast payload straight to the one type
 * they expect, so each instance only works for the methods that match what its constructor stored;
 * any other call fails with ClassCastException. Methods j, o and l also branch on kind to choose
 * between two possible payload types. The object's only state is kind and payload, and payload is
 * replaced only by the constructors.
 */
package app.delegates2

import K7.i_2
import P2.q_2
import U2.j_2
import Ue.y_2
import X3.Y0
import X3.c1_2
import X3.v_2
import Yf.x_2
import app.view.u0_2
import app.view.v0_2
import app.view.w0_2
import app.view.x0_2
import android.app.Activity
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.profileinstaller.ProfileInstallReceiver
import app.bridge.BaseActivity
import c8.k_2
import com.android.volley.Request
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.yandex.metrica.impl.interact.DeviceInfo
import com.yandex.metrica.impl.ob.u6_2
import com.yandex.metrica.impl.ob.v6_2
import com.yandex.metrica.impl.ob.x6_2
import binding.m_2
import ga.A_2
import ga.w_2
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.ReentrantLock
import links.Urls
import navigation.WebPages
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity
import tourflow.CaptureProfileFragment
import tourflow.ResultIntents
import tourflow.TourResultPresenter
import tourscreens.ToursFragment
import tourscreens.TourAbsentFragment
import tourscreens.TourResultFragment

/**
 * One class serving several callback roles; [kind] selects the role and [payload] holds its target.
 */
class DelegatingCallback :
    X1.a_2,
    Pf.e_2,
    Pf.c_2,
    j.a_2,
    a2.c_2,
    b3.c_2,
    u8.a_2,
    v6_2,
    i_2,
    e4.b_2,
    gd.a_2 {
    /**
     * Fixed at construction; only j, o and l read it, and every other method behaves the same
     * whatever its value.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on the constructor, for example a nullable ContentProviderClient for the
     * (Context, Uri) constructor or X1.l_2 for the Handler constructor; methods cast it without
     * checking.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Generic entry point that stores kind and payload as given, with no check that they agree.
     */
    constructor(kind: Int, initialPayload: Any?) :
        super() {
        this.kind = kind
        this.payload = initialPayload
    }

    /**
     * The state argument must be an x6_2; its field a becomes the locale of the DeviceInfo
     * payload.
     */
    override fun a(state: u6_2) {
        (payload as DeviceInfo).locale = (state as x6_2).a
    }

    override fun build(): a2.f_2 {
        // Builds the platform ContentInfo from the builder held in payload, then wraps it in x_2
        // and a2.f_2.
        val contentInfo = (payload as ContentInfo.Builder).build()
        return a2.f_2(
            x_2(contentInfo),
        )
    }

    /**
     * This and the next two overrides pass the builder in payload to j_2 helpers along with their
     * argument, and return nothing.
     */
    override fun b(bundle: Bundle?) {
        j_2.w(
            payload as ContentInfo.Builder,
            bundle,
        )
    }

    override fun c(linkUri: Uri?) {
        j_2.v(
            payload as ContentInfo.Builder,
            linkUri,
        )
    }

    override fun e(source: Int) {
        j_2.u(payload as ContentInfo.Builder, source)
    }

    /**
     * Sets kind 12 and stores whatever j_2.j builds from the clip and flags.
     */
    constructor(clip: ClipData, flags: Int) {
        kind = 12
        payload = j_2.j(clip, flags)
    }

    override fun getName(): String = (payload as m_2).c

    /**
     * Translates a string through h using an index offset: with values ["a","b","c"] and m.a.b =
     * 10, "b" gives localKey 11, and if h.f returns 12 the result is values[2] = "c". A value
     * missing from the list gives localKey m.a.b - 1, and a null from h.f returns null.
     */
    override fun f(parent: Any?, newValue: Any?): Any? {
        val value = newValue as String
        val m = (payload as m_2)
        val h = m.a.a
        val values = m.b
        val localKey = values.indexOf(value) + m.a.b

        val res = h.f(parent, localKey) as Int?
        return if (res != null) {
            values[res - m.a.b] as String
        } else {
            null
        }
    }

    override fun a(
        code: Int,
        data: Serializable?,
    ) {
        // Codes 9 and any code outside 1 to 11 map to an empty message.
        val outcome =
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // Codes 6, 7 and 8 log as errors with data as the throwable, so data must then be a
        // Throwable or null; other codes log at debug level. The code is then stored as the
        // receiver's resultCode in either case.
        when (code) {
            6, 7, 8,
            -> Log.e("ProfileInstaller", outcome, data as Throwable?)

            else -> Log.d("ProfileInstaller", outcome)
        }
        (payload as ProfileInstallReceiver).resultCode = code
    }

    override fun d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * These overrides return constant or stored values: p gives null, q gives the stored
     * DrmSessionException, v rejects every scheme, r gives M2.f_2.a and s gives 1.
     */
    override fun p(): S2.a_2? = null

    override fun q(): DrmSessionException = payload as DrmSessionException

    override fun v(scheme: String?): Boolean = false

    override fun r(): UUID {
        return M2.f_2.a
    }

    override fun s(): Int {
        return 1
    }

    /**
     * Kind 9 expects a CaptureProfileFragment payload, and any other kind expects a
     * TourResultPresenter.
     */
    override fun j(result: Any?) {
        when (kind) {
            9 -> {
                val resultCode = (result as ActivityResult).resultCode
                val captureProfileFragment = (payload as CaptureProfileFragment)
                if (resultCode == Activity.RESULT_OK) {
                    captureProfileFragment.onCaptureSucceeded()
                } else {
                    // Any result other than RESULT_OK, including a cancel, is reported to the
                    // parent fragment.
                    captureProfileFragment.parent.onCaptureCancelled()
                }
            }
            else -> {
                // Non-OK results are ignored in this branch.
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    val e = payload as TourResultPresenter
                    if (e.fragment.activity != null) {
                        val host = e.fragment
                        // An open "Actualisation" dialog is dismissed before the reload; this
                        // check is skipped when the fragment has no activity.
                        if ((host.activity as BaseActivity).supportFragmentManager != null) {
                            val actualisationDialog =
                                (host.activity as BaseActivity)
                                    .supportFragmentManager
                                    .findFragmentByTag(
                                        "Actualisation",
                                    )
                            if (actualisationDialog != null) {
                                (actualisationDialog as DialogFragment).dismiss()
                            }
                        }
                    }

                    // Runs for every RESULT_OK, even when the fragment is detached from its
                    // activity.
                    e.reload()
                }
            }
        }
    }

    /**
     * Tasks where isSuccessful or isCanceled is true pass through unchanged, and so do failures other than
     * ApiException.
     */
    override fun k(task: Task<*>): Any? {
        var result: Task<*> = task
        if (!task.isSuccessful && !task.isCanceled) {
            val error = task.exception
            if (error is ApiException) {
                val statusCode = error.statusCode
                // Status 43000 and 15 each return a new failed task with their own message. Any
                // other status outside the set 43001, 43002, 43003 and 17 falls through, so the
                // original failed task is returned.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        return U7.e_2.w(
                            Exception(
                                "Failed to get app set ID due to an internal error. " +
                                    "Please try again later.",
                            ),
                        )
                    }
                    if (statusCode == 15) {
                        return U7.e_2.w(
                            Exception(
                                "The operation to get app set ID timed out. " +
                                    "Please try again later.",
                            ),
                        )
                    }
                } else {
                    // For these status codes the request is rerun on the client's executor.
                    val tempAppSetIdInfo = (payload as O4.c_2).b as b8.e_2
                    val taskContributor = u8.g_2()
                    (tempAppSetIdInfo.c as ExecutorService)
                        .execute(Z7.g_2(2, tempAppSetIdInfo, taskContributor, false))
                    // The caller now gets the contributor's task in place of the failed one.
                    result = taskContributor.a
                }
            }
        }
        return result
    }

    override fun o(
        p1: Any?,
        p2: Any?,
    ) {
        // Kind 19 sends a SavePasswordRequest with transaction code 2 and callback variant 0.
        // Other kinds send a GetSignInIntentRequest with code 3 and variant 2. In both, the
        // callback binder is written to the parcel before the request.
        when (kind) {
            19 -> {
                val callback = c8.b_2(p2 as u8.g_2, 0)
                val service = (p1 as k_2).m() as c8.l_2
                val request = payload as SavePasswordRequest
                val parcel = service.g()
                parcel.writeStrongBinder(callback)
                c8.h_2.c(parcel, request)
                service.M(2, parcel)
            }
            else -> {
                val callback = c8.b_2(p2 as u8.g_2, 2)
                val service = (p1 as c8.d_2).m() as c8.m_2
                val request = payload as GetSignInIntentRequest
                val parcel = service.g()
                parcel.writeStrongBinder(callback)
                c8.h_2.c(parcel, request)
                service.M(3, parcel)
            }
        }
    }

    /**
     * Marks the request as delivered and adds the marker before handing delivery to the payload's
     * executor, so the request already carries both when the runnable runs.
     */
    fun postResponse(
        request: Request<*>,
        response: com.android.volley.Response<*>?,
        drain: Z7.g_2?,
    ) {
        request.markDelivered()
        request.addMarker("post-response")
        val runnable =
            H7.h_2(
                request,
                response,
                drain,
                6,
            )
        (payload as X1.l_2).execute(runnable)
    }

    /**
     * Needs a ToursFragment payload.
     */
    override fun h() {
        (payload as ToursFragment).reload()
    }

    /**
     * Returns null when the payload client is null, which happens when the (Context, Uri)
     * constructor found no provider. It also returns null when the remote call throws.
     */
    override fun i(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?,
    ): Cursor? {
        val client = payload as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            // selectionArgs fill the single "?" in the fixed selection, and the sort order is left
            // null.
            return client.query(
                uri,
                projection,
                "query = ?",
                selectionArgs,
                null,
                null,
            )
        } catch (e: RemoteException) {
            Log.w(
                "FontsProvider",
                "Unable to query the content provider",
                e,
            )
            return null
        }
    }

    /**
     * Kind 6 expects a TourAbsentFragment payload; any other kind expects a TourResultFragment.
     */
    override fun l() {
        when (kind) {
            6 -> {
                val frag = (payload as TourAbsentFragment)
                if (frag.screenState.searchParams != null) {
                    val intent =
                        Intent(
                            frag.activity,
                            HotelSearchToursActivity::class.java,
                        )
                    val h = frag.screenState.tour.hotel
                    // Clears the tours on the hotel object held in screenState itself before that
                    // hotel is put into the intent.
                    h.tours.clear()
                    intent.putExtra("HOTEL", h)
                    intent.putExtra(
                        "ACTIVITY_TITLE",
                        frag.getString(2131953024),
                    )
                    intent.putExtra(
                        "SERP_TYPE",
                        1,
                    )
                    intent.putExtra(
                        "TOUR_CRITERIA",
                        frag.screenState.tourCriteria,
                    )
                    frag.startActivity(intent)
                }

                // Runs whether or not the search screen was started, so the host activity always
                // finishes with RESULT_OK and IS_TOUR_ABSENT set when it exists.
                val data =
                    ResultIntents
                        .withExtra(
                            "IS_TOUR_ABSENT",
                            true,
                        )
                if (frag.activity != null) {
                    frag.activity!!.setResult(
                        Activity.RESULT_OK,
                        data,
                    )
                    frag.activity!!.finish()
                }
            }
            else -> {
                val frag = (payload as TourResultFragment)
                // Only an unfinished presenter swaps content for the loading view. The help page
                // is opened only while the fragment still has an activity, and the order uuid is
                // passed in the query string.
                if (!frag.presenter.isCompleted) {
                    frag.contentView.visibility = View.GONE
                    frag.loadingView.visibility = View.VISIBLE
                    val e = frag.presenter
                    val obj = e.fragment
                    if (obj.activity != null) {
                        WebPages.open(
                            obj.activity,
                            obj,
                            Urls.RESULT_HELP,
                            "uuid=" + e.order.uuid,
                            false,
                        )
                    }
                }
            }
        }
    }

    /**
     * A null client does nothing. An AutoCloseable client is closed and the method returns, so the
     * later branches run only for clients that are not AutoCloseable.
     */
    override fun close() {
        val clientCompat = payload as ContentProviderClient?
        if (clientCompat != null) {
            if (clientCompat is AutoCloseable) {
                clientCompat.close()
                return
            }
            if (clientCompat is ExecutorService) {
                Ed.a_2.y(clientCompat)
            } else {
                clientCompat.release()
            }
        }
    }

    /**
     * This and u ignore their dispatcher.
     */
    override fun m(dispatcher: W2.c_2?) {
    }

    override fun u(dispatcher: W2.c_2?) {
    }

    /**
     * Delegates to the y_2 payload stored by the kind 26 constructor.
     */
    suspend fun requestTopic(topic: String): Result<Any?> = (payload as y_2).b(topic)

    suspend fun runScoped(
        count: Int,
        block: (Any?) -> Any?,
    ) {
        try {
            // coroutineScope returns only after c1_2 and every child it launches finish.
            kotlinx.coroutines.coroutineScope(c1_2(this, count, block, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        } catch (abort: Y0) {
            // Only an abort raised on behalf of this instance ends the run quietly.
            if (abort.a !== this) {
                throw abort
            }
        }
    }

    /**
     * Copies one Trace into a new A_2 builder: the d field, two values derived from f.k, each
     * counter's b count under its a, nested traces, attributes and non-null sessions.
     */
    fun buildTraceMetric(): A_2 {
        val y = A_2.L()
        val f = (payload as Trace)
        y.n(f.d)
        y.l(f.k.a)
        y.m(f.k.b(f.l))
        for (counter: Counter in f.e.values as Collection<Counter>) {
            y.k(
                counter.b.get(),
                counter.a,
            )
        }

        if (f.h.isNotEmpty()) {
            // Each nested trace is wrapped in a kind 11 instance and converted recursively, so the
            // output nests as deep as the trace tree.
            for (trace in f.h) {
                y.j(
                    DelegatingCallback(
                        11,
                        trace as Trace,
                    ).buildTraceMetric(),
                )
            }
        }

        val attributes = f.attributes
        y.i()
        A_2.w(y.b as A_2).putAll(attributes)

        val appState: List<PerfSession>
        // Copies the sessions while holding the lock on f.g and skips nulls, so the list used
        // below does not change during iteration.
        synchronized(f.g) {
            val tmpList: MutableList<PerfSession> = ArrayList()
            for (session in f.g as List<PerfSession?>) {
                if (session != null) {
                    tmpList.add(session)
                }
            }
            appState = Collections.unmodifiableList(tmpList)
        }

        // When PerfSession.b returns null, no sessions are added to the builder.
        val perfSessions: Array<w_2>? = PerfSession.b(appState)
        if (perfSessions != null) {
            val list: List<w_2> = Arrays.asList(*perfSessions)
            y.i()
            A_2.y(y.b as A_2, list)
        }
        return y.g() as A_2
    }

    /**
     * The kind is taken from the caller and the parcelable becomes the payload.
     */
    constructor(api: J7.e_2?, parcelable: AbstractSafeParcelable?, kind: Int) {
        this.kind = kind
        payload = parcelable
    }

    constructor(clientSdkModeRepository: Ue.p_2) {
        kind = 25
        payload = clientSdkModeRepository
    }

    constructor(vkpnsTopicRepository: y_2) {
        kind = 26
        payload = vkpnsTopicRepository
    }

    /**
     * Kind 2 leaves payload null. Kind 4 gets an r_2 store with two v_2 fields and a lock, 15 gets
     * Aj.b_2(2), 18 gets a Compose state holding false, and 24 gets an empty Region. Every other
     * kind gets a lazy value from W4.a_2.e.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {}
            4 -> {
                val store = com.google.firebase.messaging.r_2()
                store.a = v_2()
                store.b = v_2()
                store.d = ReentrantLock()
                payload = store
            }
            15 -> payload = Aj.b_2(2)
            18 -> payload = androidx.compose.runtime.mutableStateOf(false)
            24 -> payload = Region()
            else -> payload = lazy(W4.a_2.e)
        }
    }

    constructor(options: A7.b_2) {
        kind = 22
        // Copies options.b into a new HashMap behind an unmodifiable view, so later changes to
        // options.b do not show up here.
        payload = Collections.unmodifiableMap(HashMap(options.b))
    }

    constructor(handler: Handler?) {
        kind = 21
        payload = X1.l_2(handler, 1)
    }

    constructor(flag: Boolean) {
        kind = 5
        // q_2 receives this instance while it is still being constructed.
        payload = q_2(this, flag)
    }

    constructor(window: Window, view: View) {
        kind = 13
        val controller = x_2(view)
        // The API level picks the controller: 35 or above uses x0_2, 30 to 34 uses w0_2, 26 to 29
        // uses v0_2, and anything lower uses u0_2. For example, SDK 31 gets w0_2.
        val sdk = Build.VERSION.SDK_INT
        payload =
            if (sdk >= 35) {
                x0_2(window, controller)
            } else if (sdk >= 30) {
                w0_2(window, controller)
            } else if (sdk >= 26) {
                v0_2(window, controller)
            } else {
                u0_2(window, controller)
            }
    }

    constructor(context: Context, uri: Uri) {
        kind = 3
        // The platform returns null when no provider matches the uri; i and close both accept that
        // null.
        payload = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }
}
