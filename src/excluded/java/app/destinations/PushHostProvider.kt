/*
 * Implements several unrelated callback interfaces on one class, with the constructor's kind
 * choosing the behaviour of zza and get. The companion holds stateless helpers: okhttp response
 * and protocol utilities, a hop-by-hop header test, a Dalvik check, and buildContextParams, which
 * turns stored preferences and A/B tests into a query-string fragment. zza returns a typed flag
 * value for kinds 7, 8 and 9. get either passes a new executor to K7.o_2 for kind 6 or builds a
 * per-priority table for any other kind.
 */
package app.destinations

import android.database.sqlite.SQLiteDatabase
import app.dates.FlagValues
import app.util.AppUtils
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.d4_2
import com.vk.push.common.HostInfoProvider
import com.vk.push.core.filedatastore.JsonDeserializer
import java.net.URLEncoder
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import app.bridge3.t_2
import ru.zalrorio.app.dataclasses.ABTest

/**
 * One object serving several small callbacks; [kind] selects what [get] and [zza] return.
 */
class PushHostProvider(val kind: Int) : HostInfoProvider, JsonDeserializer<Ve.r_2>, p7.b_2, q8.p_2 {

    /**
     * Shared instances for the three zza flags; their get calls all take the non-6 branch.
     */
    companion object {
        val LONG_FLAG = PushHostProvider(7)
        val INT_FLAG = PushHostProvider(8)
        val BOOLEAN_FLAG = PushHostProvider(9)

        /** Returns [response] rebuilt without its body, or unchanged when it has none. */
        @JvmStatic
        fun withoutBody(response: okhttp3.Response?): okhttp3.Response? {
            var result = response
            // A null response, or one whose g is already null, comes back as the same reference
            // with no rebuild.
            if (result?.g != null) {
                val builder = result.l()
                builder.g = null
                result = builder.a()
            }
            return result
        }

        /** Names of the given protocols, leaving out HTTP/1.0. */
        @JvmStatic
        fun protocolNames(protocols: List<okhttp3.Protocol>): ArrayList<String> {
            // HTTP/1.0 is dropped first and the order of the rest is kept, e.g. [HTTP_1_0, HTTP_2]
            // gives only the name of HTTP_2.
            val supported = ArrayList<okhttp3.Protocol>()
            for (protocol in protocols) {
                if (protocol != okhttp3.Protocol.HTTP_1_0) {
                    supported.add(protocol)
                }
            }
            val names = ArrayList<String>(if (supported is Collection<*>) supported.size else 10)
            for (protocol in supported) {
                names.add(protocol.a)
            }
            return names
        }

        /** Protocol names, each preceded by its length byte. */
        @JvmStatic
        fun lengthPrefixedProtocols(protocols: List<okhttp3.Protocol>): ByteArray {
            // Names come from protocolNames, so HTTP/1.0 never appears in the output, and their
            // order follows the input list.
            val buffer = Kd.j_2()
            for (name in protocolNames(protocols)) {
                buffer.B0(name.length)
                buffer.H0(name)
            }
            return buffer.C(buffer.b)
        }

        /** Query parameters describing the client context and its A/B tests. */
        @JvmStatic
        fun buildContextParams(
            activity: androidx.fragment.app.FragmentActivity?,
            database: SQLiteDatabase?,
            actualizeGroupId: String?
        ): String {
            // Grows step by step and is what the catch returns, so callers still get every
            // parameter added before a failure.
            var params = ""
            try {
                val clientUuid = URLEncoder.encode(AppUtils.getPreference(activity, "CLIENT_UUID"))
                val sessionUuid = AppUtils.getPreference(activity, "SESSION_UUID")
                val platformUuid = URLEncoder.encode(AppUtils.getPreference(activity, "PLATFORM_UUID"))
                val abTestUuid = URLEncoder.encode(AppUtils.getPreference(activity, "AB_TEST_UUID"))
                val applicationUuid = URLEncoder.encode(AppUtils.getPreference(activity, "APPLICATION_UUID"))
                val regionUuid = URLEncoder.encode(AppUtils.getPreference(activity, "REGION_UUID"))
                // Every piece starts with '&', so the result can be appended to an existing query,
                // and empty values are skipped; e.g. only client c1 and region r1 set gives
                // &context[clientUuid]=c1&context[regionUuid]=r1.
                if (!clientUuid.isEmpty()) {
                    params = "&context[clientUuid]=" + clientUuid
                }
                if (!sessionUuid.isEmpty()) {
                    params = params + "&context[sessionUuid]=" + sessionUuid
                }
                if (!platformUuid.isEmpty()) {
                    params = params + "&context[platformUuid]=" + platformUuid
                }
                if (!abTestUuid.isEmpty()) {
                    params = params + "&context[abTestUuid]=" + abTestUuid
                }
                if (!applicationUuid.isEmpty()) {
                    params = params + "&context[applicationUuid]=" + applicationUuid
                }
                if (!regionUuid.isEmpty()) {
                    params = params + "&context[regionUuid]=" + regionUuid
                }
                // Each element is cast to ABTest; any other element type throws
                // ClassCastException, so the string ends after the earlier tests.
                val dalroMex = E1_2.q(database)
                for (i in 0 until dalroMex.size) {
                    // Tests are numbered from 0 in list order, e.g.
                    // &dalroMex[0][uuid]=…&dalroMex[0][slug]=…&dalroMex[0][version]=a. Variant 1 maps
                    // to b and any other variant to a.
                    params = params + "&dalroMex[" + i + "][uuid]=" + (dalroMex[i] as ABTest).uuid
                    params = params + "&dalroMex[" + i + "][slug]=" + URLEncoder.encode((dalroMex[i] as ABTest).slug)
                    params = params + "&dalroMex[" + i + "][version]=" +
                        (if ((dalroMex[i] as ABTest).getVariant() == 1) "b" else "a")
                }
                // actualizeGroupId always comes last and is left out when AppUtils.isEmpty reports
                // it empty.
                if (!AppUtils.isEmpty(actualizeGroupId)) {
                    return params + "&actualizeGroupId=" + actualizeGroupId
                }
                return params
            } catch (e: Exception) {
                e.printStackTrace()
                return params
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /** Whether [name] is not a hop-by-hop header. */
        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean {
            // Matching ignores case, so keep-alive or te also return false; a null name matches
            // none of the names and returns true, as Content-Type does.
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true)
                && !"Proxy-Authenticate".equals(name, ignoreCase = true)
                && !"Proxy-Authorization".equals(name, ignoreCase = true)
                && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true)
                && !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
        }
    }

    /**
     * optInt gives 0 when the key is missing or not numeric, so a payload without it still
     * produces an object.
     */
    override fun JSONObject.fromJson(): Ve.r_2 {
        return Ve.r_2(optInt ("notification_id_key"))
    }

    /**
     * Only the last expression of each branch is returned, and the earlier ones are evaluated with
     * their values dropped. Kind 7 yields a Long, 8 a Long truncated to Int, and any other kind,
     * not only 9, a Boolean.
     */
    override fun zza(): Any {
        return when (kind) {
            7 -> {
                t_2.a
                W2_2.b.get()
                Y2_2.L.b() as Long
            }
            8 -> {
                t_2.a
                W2_2.b.get()
                (Y2_2.u.b() as Long).toInt()
            }
            else -> {
                t_2.a
                b4_2.b.a.a as c4_2
                d4_2.a.b() as Boolean
            }
        }
    }

    override fun get(): Any {
        when (kind) {
            6 -> {
                // A new single-thread executor is created on every call, so repeated calls do not
                // share a thread.
                val executor = Executors.newSingleThreadExecutor()
                return K7.o_2(2, executor)
            } else -> {
                val default = FlagValues(10)
                val overrideSettings: MutableMap<k7.d_2, t7.b_2> = HashMap()
                val noFlags = Collections.emptySet<t7.d_2>()
                if (noFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // Each priority maps to two millisecond values and a flag set: DEFAULT gets 30 000
                // and 86 400 000, and HIGHEST gets 1 000 and 86 400 000.
                overrideSettings[k7.d_2.DEFAULT] =
                    t7.b_2(30_000L, TimeUnit.DAYS.toMillis(1), noFlags)
                if (noFlags == null) {
                    throw NullPointerException("Null flags")
                }
                overrideSettings[k7.d_2.HIGHEST] =
                    t7.b_2(1_000L, TimeUnit.DAYS.toMillis(1), noFlags)
                if (noFlags == null) {
                    throw NullPointerException("Null flags")
                }
                val idleFlags = Collections.unmodifiableSet(
                    HashSet(
                        Arrays.asList(t7.d_2.DEVICE_IDLE)
                    )
                )
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // VERY_LOW uses one day for both values and is the only entry carrying
                // DEVICE_IDLE.
                overrideSettings[k7.d_2.VERY_LOW] =
                    t7.b_2(TimeUnit.DAYS.toMillis(1), TimeUnit.DAYS.toMillis(1), idleFlags)
                // Compares only the count of keys with k7.d_2.values(), so adding a constant to
                // that enum without an entry here makes every call throw.
                if (overrideSettings.keys.size < k7.d_2.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                return t7.a_2(
                    default,
                    overrideSettings)
            }
        }
    }

    /**
     * Scheme and host are constants, the same for every kind.
     */
    override fun getScheme(): String = "https"

    override fun getHost(): String = "vkpns-topics.rustore.ru"

}
