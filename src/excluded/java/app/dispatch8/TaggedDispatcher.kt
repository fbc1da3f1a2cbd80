/*
 * One class implements many single-method interfaces, and the kind given at construction together
 * with the object stored in value decides which methods can be used. Each method casts value to
 * the type it needs, so calling a method that does not match the stored value throws
 * ClassCastException. Only get and j branch on kind. Value is mutable: d replaces it with a
 * breadcrumb receiver, and l reads that receiver back later. The session methods form a chain:
 * checkForegroundSession and handleResume may both end in startSession, which stores the session
 * id and logs the "_s" event.
 */
package app.dispatch8

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.K0_2
import androidx.appcompat.widget.m1_2
import androidx.fragment.app.Fragment
import app.booking.ResultIntents
import app.filter3.TourFlightsFilterDialog
import app.hotel.HotelCardFragment
import com.google.android.gms.tasks.Task
import androidx.compose.runtime.State
import na.T_2
import org.json.JSONException
import org.json.JSONObject
import app.bridge3.B0_2
import app.bridge3.b0_2
import app.bridge3.c1_2
import app.bridge3.j0_2
import app.bridge3.m0_2
import app.bridge3.n1_2
import app.bridge3.q1_2
import ru.zalrorio.app.managers.UIManager
import java.io.IOException
import java.util.Objects
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class TaggedDispatcher(
    @JvmField val kind: Int,
    @JvmField var value: Any?
) : pa.b_2, p9.b_2, q9.a_2, j.a_2, q6.e_2, q1_2, app.bridge3.K_2, K0_2, u8.f_2, p4.b_2, p7.b_2,
    P6.a_2, ve.n {

    /**
     * The flag is not stored, and value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    constructor(flag: Boolean) : this(25, AtomicBoolean(flag))
    /**
     * Value comes from initialValueFor; for example, kind 18 gets an empty ConcurrentHashMap and
     * kind 5 gets an AtomicInteger set to 0.
     */
    constructor(kind: Int) : this(kind, initialValueFor(kind))
    constructor(openHelper: q4.d_2) : this(19, openHelper)
    constructor(arg: B0_2) : this(10, Objects.requireNonNull(arg))
    constructor(arg: c1_2) : this(11, Objects.requireNonNull(arg))
    constructor(arg: u8.g_2) : this(23, Objects.requireNonNull(arg))

    companion object {
        // Produces {"name": str2, "parameters": {...}} with one parameter entry per bundle key;
        // JSONObject.put throws JSONException for a non-finite number.
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, str2: String): String {
            val jSONObject2 = JSONObject()
            val jSONObject3 = JSONObject()
            for (str in bundle.keySet()) {
                jSONObject3.put(str, bundle.get(str))
            }
            jSONObject2.put("name", str2)
            jSONObject2.put("parameters", jSONObject3)
            return jSONObject2.toString()
        }

        // Only a string of exactly one character is decoded by m0_2.e. Null, empty or longer
        // strings give j0_2.UNINITIALIZED; for example, "ab" gives UNINITIALIZED. The result
        // always has kind 8.
        @JvmStatic
        fun fromCode(str: String?): TaggedDispatcher {
            // TextUtils.isEmpty is true for null, so str is non-null once the first test passes.
            val status = if (!TextUtils.isEmpty(str) && str!!.length <= 1) {
                m0_2.e(str[0])
            } else {
                j0_2.UNINITIALIZED
            }
            return TaggedDispatcher(8, status)
        }

        // Every kind not listed here, including 0, gets a fresh AtomicInteger(0), while kind 15
        // stays null.
        private fun initialValueFor(kind: Int): Any? =
            when (kind) {
                15 -> null
                18 -> ConcurrentHashMap<Any?, Any?>(16)
                22 -> u8.i_2(1)
                else -> AtomicInteger(0)
            }
    }

    /**
     * Passes the holder's slots to v6.o_2 in the order b, c, d, e, f, g, h, which is why they are
     * read under ordinal names.
     */
    override fun a(): Any {
        val holder = value as m1_2
        val first = holder.b as y6.d_2
        val fifth = holder.f as v6.k_2
        val sixth = holder.g as v6.k_2
        val second = holder.c as y6.d_2
        val third = holder.d as y6.d_2
        val fourth = holder.e as y6.d_2
        val seventh = holder.h as Hb.c_2
        return v6.o_2(first, second, third, fourth, fifth, sixth, seventh)
    }

    /**
     * Value must be a B0_2 even when the call throws, because the cast runs before the check. Only
     * a null or empty str is accepted; it then records an "_err" event with origin "auto", the
     * given bundle and the current wall-clock time.
     */
    override fun b(str: String?, str2: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(str)
        val frontend = value as B0_2
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        frontend.W("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    // Hardware bitmaps stay allowed while fewer than 800 file descriptors are open;
    // the count is refreshed every 30 calls or after 30 seconds.
    override fun c(): Boolean {
        val logger = value as h9.c_2?
        return synchronized(q6.c_2.a) {
            // The post-increment compares the value before adding one. After a reset sets c to 0,
            // calls see 0 through 29 and skip, and the call that sees 30 recounts.
            if (q6.c_2.c++ >= 30 || SystemClock.uptimeMillis() > q6.c_2.d + 30000) {
                var allowed = false
                q6.c_2.c = 0
                q6.c_2.d = SystemClock.uptimeMillis()
                val files = q6.c_2.b.list()
                // A null listing counts as zero entries, which is under the limit.
                val length = (files ?: arrayOf<String>()).size
                if (length < 800) {
                    allowed = true
                }
                q6.c_2.e = allowed
                if (!allowed && logger != null) {
                    val level = q6.h_2.Warn
                    // Warns only when the logger's level sorts at or before Warn.
                    if ((logger.b as q6.h_2).compareTo(level) <= 0) {
                        h9.c_2.m(
                            "FileDescriptorCounter", level,
                            "Unable to allocate more hardware bitmaps. Number of used file descriptors: " + length,
                            null
                        )
                    }
                }
            }
            // Between recounts, the result cached by the last count is returned.
            q6.c_2.e
        }
    }

    /**
     * Overwrites whatever value held; l later reads this receiver back.
     */
    override fun d(receiver: r9.p_2?) {
        value = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    // True unless a dimension is a pixel size of 100 or less.
    override fun e(size: o6.h_2): Boolean {
        val width = size.a
        val isPixels = width is o6.a_2
        val max = Int.MAX_VALUE
        // A dimension that is not a pixel size is treated as Int.MAX_VALUE, so it passes. For
        // example, width 101 px with a non-pixel height returns true, while width 100 px returns
        // false.
        if ((if (isPixels) (width as o6.a_2).a else Int.MAX_VALUE) > 100) {
            val height = size.b
            if ((if (height is o6.a_2) height.a else max) > 100) {
                return true
            }
        }
        return false
    }

    /**
     * Forwards every argument unchanged to n1_2.A.
     */
    override fun f(str: String?, i: Int, e: IOException?, bytes: ByteArray?, map: MutableMap<Any?, Any?>?) {
        (value as n1_2).A(str, i, e, bytes, map)
    }

    /**
     * Removes only the callbacks and messages posted with this menu as the token, which is how o
     * posts its delayed action.
     */
    override fun g(menu: r.j_2, item: r.l_2) {
        (value as r.d_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Kind 1 wraps Lc.d_2's b in na.l_2, and kind 2 wraps the pa.c_2 result in na.H_2. Any other
     * kind returns the package name of the Context held in Lc.d_2.b and throws
     * NullPointerException if it is null.
     */
    override fun get(): Any =
        when (kind) {
            1 -> {
                val source = (value as Lc.d_2).b as N9.b_2
                na.l_2(source)
            }
            2 -> {
                val source = (value as pa.c_2).get() as T_2
                na.H_2(source)
            }
            else -> {
                val packageName: String? = ((value as Lc.d_2).b as Context).packageName
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                packageName
            }
        }

    /**
     * Performs a two-level lookup: descriptor selects an inner map and key selects the entry; a
     * missing level gives null. Value must hold the map set up for kind 18.
     */
    fun cachedValue(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, key: rd.p_2): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = (value as ConcurrentHashMap<Any?, Any?>)[descriptor] as Map<Any?, Any?>?
        val found = if (map != null) {
            map[key]
        } else {
            null
        }
        if (found == null) {
            return null
        }
        return found
    }

    override fun i(obj: Any?): Any? {
        val key = obj as vd.K_2
        // A null result from the delegate becomes an empty Optional.
        return Optional.ofNullable((value as ve.n).i(key))
    }

    /**
     * Kind 6 serves TourFlightsFilterDialog and every other kind serves HotelCardFragment. Only a
     * result code of -1 is acted on.
     */
    override fun j(obj: Any?) {
        when (kind) {
            6 -> {
                val result = obj as ActivityResult
                if (result.resultCode == -1) {
                    val fragment: Fragment = value as TourFlightsFilterDialog
                    val data: Intent? = result.data
                    if (data != null && data.extras != null && data.extras.getBoolean("IS_TOUR_ABSENT")) {
                        // This message is independent of the branches below, so it can be shown
                        // and then the activity can still finish.
                        UIManager.showMessage(
                            fragment.activity,
                            "\u041f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0443\u0441\u0442\u0430\u0440\u0435\u043b\u043e"
                        )
                    }
                    // IS_LK is checked before GO_TO_SERP, so it wins when both are set. A new
                    // intent carrying only that flag is returned, and the host activity is
                    // finished; activity!! throws if the fragment has no activity.
                    if (data != null && data.extras != null && data.extras.getBoolean("IS_LK")) {
                        val intent = ResultIntents.withFlag("IS_LK", true)
                        val activity: Activity? = fragment.activity
                        fragment.activity
                        activity!!.setResult(-1, intent)
                        fragment.activity!!.finish()
                    } else if (data != null && data.extras != null && data.extras.getBoolean("GO_TO_SERP")) {
                        val intent = ResultIntents.withFlag("GO_TO_SERP", true)
                        val activity: Activity? = fragment.activity
                        fragment.activity
                        activity!!.setResult(-1, intent)
                        fragment.activity!!.finish()
                    }
                }
            }
            else -> {
                val result = obj as ActivityResult
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    if (data != null && data.extras.getBoolean("IS_LK")) {
                        val fragment: Fragment = value as HotelCardFragment
                        val activity: Activity? = fragment.activity
                        fragment.activity
                        // Unlike kind 6, the received intent itself is passed back.
                        activity!!.setResult(-1, data)
                        fragment.activity!!.finish()
                    }
                }
            }
        }
    }

    /**
     * When the emoji loader's c() is 1, the result is a state that is already true. Otherwise the
     * result is a false mutable state handed to h inside an o1.e_2, so later updates come through
     * that object.
     */
    fun loadState(): State {
        val emojiCompat = androidx.emoji2.text.i_2.a()
        if (emojiCompat.c() == 1) {
            return o1.i_2(true)
        }
        val state = androidx.compose.runtime.mutableStateOf(java.lang.Boolean.FALSE)
        emojiCompat.h(o1.e_2(state, this))
        return state
    }

    // Hands the analytics event to the breadcrumb handler as "$A$:" plus its JSON form.
    override fun l(bundle: Bundle, str: String) {
        val receiver = value as r9.p_2?
        if (receiver != null) {
            try {
                val breadcrumb = "\$A\$:" + serializeEvent(bundle, str)
                val controller = receiver.a
                // Elapsed time is measured from controller.d; for example, if d is 1000 ms before
                // now, elapsed is 1000.
                val elapsed = System.currentTimeMillis() - controller.d
                // The breadcrumb is queued on controller.o.a.b instead of being written inline.
                controller.o.a.b(r9.o_2(controller, elapsed, breadcrumb, 0))
                return
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
                return
            }
        }
    }

    /**
     * Synchronizing on the controller makes concurrent uncaught exceptions run one at a time. The
     * report task is built with r9.k_2 and waited on through r9.w_2.a. A timeout or any other
     * failure is logged and not rethrown.
     */
    fun handleUncaughtException(settingsProvider: Sg.e_2, thread: Thread, e: Throwable) {
        val controller = value as r9.m_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + e + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            ne.i_2.L()
            val currentTimeMillis = System.currentTimeMillis()
            val task: Task<*> = controller.e.a.c(r9.k_2(controller, currentTimeMillis, e, thread, settingsProvider))
            try {
                r9.w_2.a(task)
            } catch (e1: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e1: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e1)
            }
        }
    }

    override fun n(obj: Any?): Task<*> {
        // Null settings skip all controller work, but the same completed task from U7.e_2.x(null)
        // is returned on both paths.
        if ((obj as z9.a_2?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return U7.e_2.x(null)
        }
        val holder = value as c0.o_2
        r9.m_2.a(holder.b as r9.m_2)
        val controller = holder.b as r9.m_2
        controller.m.m(controller.e.a, null)
        controller.q.d(null)
        return U7.e_2.x(null)
    }

    // Schedules, 200 ms ahead, an action for the entry that follows the hovered menu.
    override fun o(menu: r.j_2, item: r.l_2) {
        val popup = value as r.d_2
        val handler: Handler = popup.f
        // A null token clears every pending post on the handler, not only this menu's.
        handler.removeCallbacksAndMessages(null)
        val entries: ArrayList<*> = popup.h
        val size = entries.size
        var i = 0
        // Runs a linear search for the entry whose b is this menu by identity; i becomes -1 when
        // none matches, and nothing is scheduled.
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (entries[i] as r.c_2).b) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        i++
        val next: r.c_2? = if (i < entries.size) entries[i] as r.c_2 else null
        val action = P4.s_2(this, next, item, menu, 12)
        val time = SystemClock.uptimeMillis() + 200L
        // Posting with the menu as the token lets g cancel this action.
        popup.f.postAtTime(action, menu, time)
    }

    override fun q(fileName: String): p4.a_2 {
        val openHelper = value as q4.d_2
        val databaseName: String? = openHelper.databaseName
        // A driver with no database name accepts only ":memory:". A named driver accepts an equal
        // name, or a name for which substringAfterLast('/') gives the same result.
        if (databaseName == null) {
            if (fileName != ":memory:") {
                val message = "This driver is configured to open an in-memory database but a file-based named '" +
                    fileName + "' was requested."
                throw IllegalArgumentException(message.toString())
            }
        } else if (databaseName != fileName && databaseName.substringAfterLast('/', databaseName) !=
            fileName.substringAfterLast('/', fileName)
        ) {
            val message = "This driver is configured to open a database named '" + openHelper.databaseName + "' but '" +
                fileName + "' was requested."
            throw IllegalArgumentException(message.toString())
        }
        // Only reached after the name check passes; the result wraps openHelper.W().
        return s4.a_2(openHelper.W())
    }

    /**
     * When prefs.b0 reports true for now, the l flag is set. A session starts here only if the
     * process importance is 100, the foreground value of RunningAppProcessInfo. Otherwise l stays
     * true, so a later handleResume will start the session.
     */
    fun checkForegroundSession() {
        val service = value as c1_2
        service.R()
        val scion = service.a as b0_2
        val prefs = scion.e
        b0_2.j(prefs)
        if (prefs.b0(System.currentTimeMillis())) {
            val prefs1 = scion.e
            b0_2.j(prefs1)
            prefs1.l.b(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                val log = scion.f
                b0_2.l(log)
                log.n.f("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * A timeout marks l and calls scion.q().W(). The resume time is always stored in p, and a
     * session starts whenever l is set, whether it was set here or earlier.
     */
    fun handleResume(time: Long) {
        val service = value as c1_2
        service.R()
        service.V()
        val scion = service.a as b0_2
        val prefs = scion.e
        b0_2.j(prefs)
        val timedOut = prefs.b0(time)
        val prefs1 = scion.e
        if (timedOut) {
            b0_2.j(prefs1)
            prefs1.l.b(true)
            scion.q().W()
        }
        b0_2.j(prefs1)
        prefs1.p.h(time)
        if (prefs1.l.a()) {
            startSession(time)
        }
    }

    /**
     * Does nothing unless scion.c() is true. The session id is time in whole seconds; for example,
     * 5250 ms gives 5. The id is stored as the "_sid" property and in q, l is cleared, and an "_s"
     * event is logged. When a referrer is stored, an "_ssr" event carrying it as "_ffr" follows.
     */
    fun startSession(time: Long) {
        val service = value as c1_2
        service.R()
        val scion = service.a as b0_2
        if (scion.c()) {
            val prefs = scion.e
            b0_2.j(prefs)
            prefs.p.h(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log = scion.f
            b0_2.l(log)
            val elapsedBoxed: Long? = elapsedRealtime
            log.n.g("Session started, time", elapsedBoxed)
            val sessionId = time / 1000L
            val sessionIdBoxed: Long? = sessionId
            val frontend = scion.m
            b0_2.k(frontend)
            frontend.c0(time, sessionIdBoxed, "auto", "_sid")
            b0_2.j(prefs)
            prefs.q.h(sessionId)
            prefs.l.b(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            b0_2.k(frontend)
            frontend.Z(time, bundle, "auto", "_s")
            val referrer = prefs.v.y()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle1 = Bundle()
                bundle1.putString("_ffr", referrer)
                b0_2.k(frontend)
                frontend.Z(time, bundle1, "auto", "_ssr")
            }
        }
    }

    /**
     * Always returns true.
     */
    override fun z(): Boolean {
        return true
    }
}
