/*
 * Bundles several small roles in one class, and its integer kind decides what get() returns.
 * getTime reads the monotonic elapsed-realtime clock, and create hands its container straight to
 * AnalyticsConnectorRegistrar. The companion holds four shared instances with kinds 5 to 8, and
 * the other two constructors fix kind at 1 or 3.
 */
package jobs.scheduling

import android.content.Context
import android.os.SystemClock
import app.viewmodel.initializer.Clock
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.o3
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.AnalyticsConnectorHost
import datasource.IntervalDataSource
import flags.FlagRegistry
import flags.FlagSupplier
import holders.DaoHolder
import sources.FlagSource

class AnalyticsClock : Clock, AnalyticsConnectorHost, FlagSupplier, FlagSource {

    /**
     * Only 6 and 7 have their own branches in get(); every other kind, including 1, 3, 5 and 8,
     * takes the else branch.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(jobRepeatIntervalDataSource: IntervalDataSource) {
        kind = 1
    }

    constructor(context: Context) {
        kind = 3
    }

    override fun create(container: DaoHolder): Any? {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    /**
     * Counts milliseconds since boot, including deep sleep, and ignores wall-clock changes, so the
     * gap between two reads is a true interval.
     */
    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Kinds 6 and 7 yield an Int narrowed from a Long, which keeps only the low 32 bits; any other
     * kind yields a Boolean, so callers must cast by kind.
     */
    override fun get(): Any {
        // Each branch touches the flag registry so it is initialised before the flag is read
        return when (kind) {
            6 -> {
                FlagRegistry.registeredFlags
                W2_2.b.get()
                (Y2_2.k0.b() as Long).toInt()
            }
            7 -> {
                FlagRegistry.registeredFlags
                W2_2.b.get()
                (Y2_2.t.b() as Long).toInt()
            }
            else -> {
                FlagRegistry.registeredFlags
                val flagsProvider = o3.b.a.a as p3_2
                q3_2.b.b() as Boolean
            }
        }
    }

    companion object {
        @JvmField
        val SYSTEM_CLOCK = AnalyticsClock(5)

        @JvmField
        val CONNECTOR_LEVEL = AnalyticsClock(6)

        @JvmField
        val BUFFER_LEVEL = AnalyticsClock(7)

        @JvmField
        val DEBUG_FLAG = AnalyticsClock(8)
    }
}
