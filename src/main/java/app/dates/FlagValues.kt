/*
 * Supplies resource ids, the current time and flag readings, plus helpers that serialize a
 * MetricsEvent, map a pair of dates or a Month to a DateVariant, and build a success response.
 * flaggedId and plainId delegate to ResourceIds, so a FlagValues can act as the ResourceProvider
 * that AppSetClient.resolve queries. pickPeriod is the involved part: it tests fixed near-term
 * windows first, then exact day matches, then containing ranges, and uses closest to prefer the
 * shortest candidate. The kind field selects the branch in read.
 */
package app.dates

import android.content.Context
import app.bridge3.FlagReader
import app.bridge3.MeasurementFlags
import app.calendar.Date2
import app.date.isSameDayInYear
import app.date.today
import app.metrics.MetricsEvent
import app.period.PeriodMath
import app.request.ApiResponse
import app.request.ResultType
import app.time.TimeSource
import app.travel.model.DateVariant
import app.util3.ResourceIds
import app.util3.ResourceProvider
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.o3
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.q3_2
import java.time.Month
import kotlin.coroutines.f_2
import org.json.JSONObject

class FlagValues(val kind: Int) :
    ResourceProvider, f_2, FlagReader, TimeSource {

    override fun flaggedId(context: Context, name: String, type: Boolean) =
        ResourceIds.findFlagged(context, name, type)

    override fun plainId(context: Context, name: String) = ResourceIds.findPlain(context, name)

    override fun getTime() = System.currentTimeMillis()

    /**
     * The result type depends on kind: Int for 6, Long for 7, Boolean for anything else, so
     * callers must cast to match the kind.
     */
    override fun read(): Any = when (kind) {
        6 -> {
            MeasurementFlags.registry
            W2_2.b.get()
            (Y2_2.q0.b() as Long).toInt()
        }
        7 -> {
            MeasurementFlags.registry
            W2_2.b.get()
            Y2_2.G.b() as Long
        }
        else -> {
            MeasurementFlags.registry
            o3.b.a.a as p3_2
            q3_2.a.b() as Boolean
        }
    }

    companion object {
        val intValues = FlagValues(6)
        val longValues = FlagValues(7)
        val boolValues = FlagValues(8)

        /**
         * The "name" and "data" keys written here are the ones parseEvent reads back; parseEvent
         * ignores "time".
         */
        fun toJson(model: MetricsEvent): String {
            val json = JSONObject()
            json.put("name", model.name)
            val data = JSONObject()
            model.data.forEach { (key, value) ->
                data.put(key, value)
            }
            json.put("data", data)
            json.put("time", model.time)
            return json.toString(0)
        }

        fun pickPeriod(from: Date2?, to: Date2?): DateVariant {
            val nearFuture = DateVariant.NEXT_3_DAYS
            // If either end is missing, the default is NEXT_WEEK.
            if (from == null || to == null) return DateVariant.NEXT_WEEK
            // A to date inside NEXT_3_DAYS' range, or not after today, yields NEXT_3_DAYS;
            // otherwise NEXT_WEEK and then NEXT_2_WEEKS are tried in that order.
            if (nearFuture.range().containsDate(to, false) == false && to > today()) {
                val week = DateVariant.NEXT_WEEK
                if (week.range().containsDate(to, false)) return week
                val twoWeeks = DateVariant.NEXT_2_WEEKS
                if (twoWeeks.range().containsDate(to, false)) return twoWeeks
            } else return DateVariant.NEXT_3_DAYS
            // Reached only when none of the three windows holds to. Returns the first variant
            // whose start and end fall on the same days of the year as from and to.
            DateVariant.entries.forEach { range ->
                if (isSameDayInYear(range.range().from, from)
                    && isSameDayInYear(range.range().to, to)
                ) return DateVariant.entries
                    .first { isSameDayInYear(it.range().from, from) && isSameDayInYear(it.range().to, to) }
            }
            // Next, prefer variants whose range holds both dates, narrowed by closest; failing
            // that, any variant holding only to.
            DateVariant.entries.filter {
                it.range().containsDate(from, true) && it.range().containsDate(to, true)
            }.let { if (it.isNotEmpty()) return closest(it) }
            DateVariant.entries.filter { it.range().containsDate(to, true) }
                .let { if (it.isNotEmpty()) return closest(it) }
            return DateVariant.NEXT_WEEK
        }

        /**
         * Keeps the variant with the smallest PeriodMath length; the comparison is strict, so on a
         * tie the earlier entry wins. For example, lengths 7, 3, 3 pick the first variant of
         * length 3.
         */
        private fun closest(periods: List<DateVariant>): DateVariant {
            var result: DateVariant = periods.first()
            periods.forEach {
                val resPeriod = PeriodMath.between(result.range().to, result.range().from)
                val newPeriod = PeriodMath.between(it.range().to, it.range().from)
                if (resPeriod.length > newPeriod.length) {
                    result = it
                }
            }
            return result
        }

        /**
         * Month has twelve constants and every one is listed, so the else branch is not reached.
         */
        fun firstOfMonth(month: Month) = when (month) {
            Month.JANUARY -> DateVariant.JANUARY
            Month.FEBRUARY -> DateVariant.FEBRUARY
            Month.MARCH -> DateVariant.MARCH
            Month.APRIL -> DateVariant.APRIL
            Month.MAY -> DateVariant.MAY
            Month.JUNE -> DateVariant.JUNE
            Month.JULY -> DateVariant.JULY
            Month.AUGUST -> DateVariant.AUGUST
            Month.SEPTEMBER -> DateVariant.SEPTEMBER
            Month.OCTOBER -> DateVariant.OCTOBER
            Month.NOVEMBER -> DateVariant.NOVEMBER
            Month.DECEMBER -> DateVariant.DECEMBER
            else -> DateVariant.NEXT_3_DAYS
        }

        /**
         * Maps each month to its _LAST variant; as in firstOfMonth, else is not reached.
         */
        fun lastOfMonth(month: Month) = when (month) {
            Month.JANUARY -> DateVariant.JANUARY_LAST
            Month.FEBRUARY -> DateVariant.FEBRUARY_LAST
            Month.MARCH -> DateVariant.MARCH_LAST
            Month.APRIL -> DateVariant.APRIL_LAST
            Month.MAY -> DateVariant.MAY_LAST
            Month.JUNE -> DateVariant.JUNE_LAST
            Month.JULY -> DateVariant.JULY_LAST
            Month.AUGUST -> DateVariant.AUGUST_LAST
            Month.SEPTEMBER -> DateVariant.SEPTEMBER_LAST
            Month.OCTOBER -> DateVariant.OCTOBER_LAST
            Month.NOVEMBER -> DateVariant.NOVEMBER_LAST
            Month.DECEMBER -> DateVariant.DECEMBER_LAST
            else -> DateVariant.NEXT_3_DAYS
        }

        /**
         * Builds a response with status value 1 and a Unit payload.
         */
        fun successResult(): ApiResponse<Unit> {
            ResultType.SUCCESS
            return ApiResponse<Unit>(1, Unit)
        }

    }

}
