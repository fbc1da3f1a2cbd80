/*
 * Holds an inclusive date range with yearless containment checks, a three-step length category, a
 * midpoint, and a sentinel empty value. Lengths come from `to - from`, which is a kotlinx.datetime
 * DatePeriod. Its `days` is only the day part left after whole months and years are taken out, so
 * Jan 1 to Feb 3 gives 2. Equality and hashing compare both ends.
 */
package app.travel.model

import kotlin.math.roundToInt
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

class DateRange(

    val from: LocalDate,
    val to: LocalDate

) {
    fun containsDate(
        date: LocalDate, adjustYear: Boolean
    ): Boolean {
        // With adjustYear, both ends move to the checked date's year with their month and day
        // kept. A Feb 29 end makes LocalDate throw when that year is not a leap year.
        val fromDate = if (adjustYear) {
            LocalDate(date.year, from.monthNumber, from.dayOfMonth)
        } else {
            from
        }

        val toDate = if (adjustYear) {
            LocalDate(date.year, to.monthNumber, to.dayOfMonth)
        } else {
            to
        }

        // Both ends are inclusive.
        return date >= fromDate && date <= toDate
    }

    /**
     * Gives null when the day part is zero or negative, 1 for 1–2, 2 for 3–4, and 3 for 5 or more.
     */
    fun getDurationCategory(): Int? {
        val days = (to - from).days
        return if (days <= 0) {
            null
        } else when (days) {
            0, 1, 2 -> 1
            3, 4 -> 2
            else -> 3
        }
    }

    fun getMiddleDate(): LocalDate {
        val periodInDays = (to - from).days
        // roundToInt rounds halves up, so a 5-day part gives 3 and the result is `to` minus 3
        // days.
        val middlePeriodInDays = (periodInDays.toDouble() / 2).roundToInt()
        return to.minus(middlePeriodInDays, DateTimeUnit.DAY)
    }

    /**
     * A range counts as empty when both ends sit on MIN_DATE.
     */
    val isEmpty get() = this == EMPTY || (from == MIN_DATE && to == MIN_DATE)

    val isSingleDay
        get() = (to - from).days == 0

    companion object {
        /**
         * Sentinel date that marks a range with no real dates.
         */
        val MIN_DATE = LocalDate(1800, 1,1)
        val EMPTY = DateRange(
            MIN_DATE,
            MIN_DATE
        )
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateRange) return false

        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    
    override fun toString(): String {
        return "KDateRange(from=$from, to=$to)"
    }
}
