/*
 * Implements several unrelated callback interfaces on one class. Only zza depends on kind; the
 * other methods give fixed answers, trim oversized stack traces or read a host string from JSON.
 */
package app.destinations

import app.products.ProductType
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.l3
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.n3_2
import com.vk.push.core.filedatastore.JsonDeserializer
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import app.bridge3.t_2

/**
 * One object serving several small callbacks; [kind] selects the flag returned by [zza].
 */
class RailwayTourProductConfig(val kind: Int) : A9.a_2, E3.g_2, ProductType, JsonDeserializer<Ve.d_2>, m.c_2,
    q8.p_2, x6.a_2 {

    companion object {
        /**
         * Shared instances for the three zza flags; no other method reads kind.
         */
        val LONG_DEFAULT = RailwayTourProductConfig (7)
        val DOUBLE_DEFAULT = RailwayTourProductConfig (8)
        val BOOLEAN_DEFAULT = RailwayTourProductConfig (9)
    }

    /**
     * Only each branch's last expression is returned: kind 7 gives a Long, 8 a Double and any
     * other kind a Boolean.
     */
    override fun zza(): Any {
        return when (kind) {
            7 -> {
                t_2.a
                W2_2.b.get()
                Y2_2.U.b() as Long
            }
            8 -> {
                t_2.a
                G3_2.b.get()
                I3_2.c.b() as Double
            }
            else -> {
                t_2.a
                l3.b.a.a as m3_2
                n3_2.b.b() as Boolean
            }
        }
    }

    override fun a(format: androidx.media3.common.Format): Int {
        return 1
    }

    /**
     * No file is ever returned and c writes nothing, so nothing passed to c can be read back
     * through b.
     */
    override fun b(key: t6.f_2): File? {
        return null
    }

    override fun c(key: t6.f_2, writer: l0.u0_2) {

    }

    override fun typeName(): String {
        return "RailwayTourProduct"
    }

    /**
     * Throws for every format, matching h, which reports false for all of them.
     */
    override fun f(format: androidx.media3.common.Format): E3.i_2 {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    // Keeps the first and the last half of an oversized stack trace.
    override fun g(elements: Array<out StackTraceElement?>): Array<out StackTraceElement?> {
        val StackTrace_MAX_SIZE = 1024

        // Traces of up to 1024 frames come back as the same array. Longer ones keep 512 frames
        // from each end, e.g. 1500 frames keep indices 0–511 and 988–1499.
        if (elements.size > StackTrace_MAX_SIZE) {
            val faultyStackTrace: Array<StackTraceElement?> = arrayOfNulls(StackTrace_MAX_SIZE)

            System.arraycopy(elements, 0,
                faultyStackTrace, 0,
                StackTrace_MAX_SIZE / 2)
            System.arraycopy(elements, elements.size - StackTrace_MAX_SIZE / 2,
                faultyStackTrace, StackTrace_MAX_SIZE / 2,
                StackTrace_MAX_SIZE / 2)


            return faultyStackTrace
        } else
            return elements
    }

    @Throws(JSONException::class)
    override fun JSONObject.fromJson(): Ve.d_2 {
        Ve.d_2.b
        // getString throws JSONException when the key is absent, unlike the opt reads that fall
        // back to defaults.
        return Ve.d_2(getString("master_host_default_key"))
    }

    override fun h(format: androidx.media3.common.Format): Boolean {
        return false
    }
}
