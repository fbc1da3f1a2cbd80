package app.util5

import K8.m_2
import U7.c_2
import android.content.Context
import app.pricing.TourCriteriaKey
import app.travel.model.HotelSource
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import app.bridge3.p_2
import app.bridge3.t_2

/**
 * Hotel source lookup, module version policy and measurement flag supplier.
 * The [kind] selects the flag read by [zza].
 */
class ProviderSource(val kind: Int) : c_2, p_2 {

    /**
     * Kinds 6 and 7 return Strings. Every other kind returns the Boolean flag, including kind 1
     * from the TourCriteriaKey constructor.
     */
    override fun zza(): Any = when (kind) {
        6 -> { val flagList = t_2.a; W2_2.b.get(); Y2_2.n.b() as String }
        7 -> { val flagList = t_2.a; G3_2.b.get(); I3_2.f.b() as String }
        else -> { val flagList = t_2.a; val flags = D3_2.b.a.a as E3_2; F3_2.a.b() as Boolean }
    }

    /** Compares the local and remote module versions:
     * 0 when neither is present, -1 when the local one is at least as new, else 1. */
    override fun b(context: Context, s: String, request: U7.b_2): m_2 {
        val result = m_2()
        result.a = request.b(context, s)
        result.b = request.a(context, s, true)
        // For example, a=0,b=0 gives 0; a=5,b=5 gives -1; a=3,b=5 gives 1; a=4,b=0 gives -1. Both
        // values are always queried.
        result.c = if (result.a == 0 && result.b == 0) 0
        else if (result.a >= result.b) -1 else 1
        return result
    }

    /**
     * The argument is not stored, and the result is always kind 1.
     */
    constructor(timeProvider: TourCriteriaKey) : this(1)

    companion object {
        @JvmField
        var instance: ProviderSource? = null

        @JvmField
        val STRING_FLAG: ProviderSource = ProviderSource(6)

        @JvmField
        val SECOND_STRING_FLAG: ProviderSource = ProviderSource(7)

        @JvmField
        val BOOLEAN_FLAG: ProviderSource = ProviderSource(8)

        /** Maps a stored key to its hotel source, falling back to [HotelSource.Zalrorio]. */
        @JvmStatic
        fun fromKey(key: String): HotelSource = when {
            // Matching is exact and case-sensitive, so an empty or unknown key gives Zalrorio.
            key == HotelSource.TopHotels.value() -> HotelSource.TopHotels
            key == HotelSource.TripAdvisor.value() -> HotelSource.TripAdvisor
            else -> HotelSource.Zalrorio
        }
    }
}
