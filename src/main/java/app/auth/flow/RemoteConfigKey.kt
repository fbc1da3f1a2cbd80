/*
 * Bundles several callback interfaces into one class. name always returns "RELEASE", c builds an
 * r4.g_2 from a configuration's fields a to e in order, and zza reads a value chosen by kind: a
 * String from Y2_2.e for 6, a Long from Y2_2.t0 for 7, and an Int from Y2_2.w otherwise.
 */
package app.auth.flow

import app.viewmodel.initializer.ItemKey
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.vk.push.core.remote.config.omicron.OmicronEnvironment

/**
 * Implements several single-method callbacks at once; [kind] picks the value returned by [zza].
 */
public class RemoteConfigKey(@JvmField public val kind: Int) : ItemKey, OmicronEnvironment,
    q8.p_2, q4.c_2 {

    override fun name(): String = "RELEASE"

    /**
     * Each cast throws ClassCastException if the stored value has another type.
     */
    override fun zza(): Any? {
        return when (kind) {
            6 -> {
                q8.t_2.a
                W2_2.b.get()
                Y2_2.e.b() as String
            }
            7 -> {
                q8.t_2.a
                W2_2.b.get()
                Y2_2.t0.b() as Long
            }
            else -> {
                q8.t_2.a
                W2_2.b.get()
                (Y2_2.w.b() as Long).toInt()
            }
        }
    }

    override fun c(configuration: q4.b_2): q4.d_2 {
        return r4.g_2(configuration.a, configuration.b, configuration.c, configuration.d,
            configuration.e)
    }

    public companion object {
        /**
         * Preset instances for kinds 6, 7 and 8; kind 8 takes the else branch.
         */
        @JvmField
        public val stringKey: RemoteConfigKey = RemoteConfigKey(6)

        @JvmField
        public val longKey: RemoteConfigKey = RemoteConfigKey(7)

        @JvmField
        public val intKey: RemoteConfigKey = RemoteConfigKey(8)
    }
}
