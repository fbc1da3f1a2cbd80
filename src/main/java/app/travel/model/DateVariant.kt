package app.travel.model

import app.date.daysInMonth
import app.date.today
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month
import kotlinx.datetime.plus

/**
 * The check-in periods of a hot-tours search: none, the next days, the holidays, a whole month,
 * its first half (FIRST) and its second half (LAST). The criteria store it by name.
 */
enum class DateVariant {
    NONE,
    NEXT_3_DAYS,
    NEXT_WEEK,
    NEXT_2_WEEKS,
    NEW_YEAR,
    MAY_HOLIDAYS,
    JANUARY_FIRST, JANUARY, JANUARY_LAST,
    FEBRUARY_FIRST, FEBRUARY, FEBRUARY_LAST,
    MARCH_FIRST, MARCH, MARCH_LAST,
    APRIL_FIRST, APRIL, APRIL_LAST,
    MAY_FIRST, MAY, MAY_LAST,
    JUNE_FIRST, JUNE, JUNE_LAST,
    JULY_FIRST, JULY, JULY_LAST,
    AUGUST_FIRST, AUGUST, AUGUST_LAST,
    SEPTEMBER_FIRST, SEPTEMBER, SEPTEMBER_LAST,
    OCTOBER_FIRST, OCTOBER, OCTOBER_LAST,
    NOVEMBER_FIRST, NOVEMBER, NOVEMBER_LAST,
    DECEMBER_FIRST, DECEMBER, DECEMBER_LAST;

    /**
     * The dates of the period, counted from today: a month (or its half) that has passed this
     * year is next year's.
     */
    fun range(): DateRange {
        val today = today()
        return when (this) {
            NONE -> DateRange.EMPTY
            NEXT_3_DAYS -> DateRange(today, today.plus(3, DateTimeUnit.DAY))
            NEXT_WEEK -> DateRange(today, today.plus(7, DateTimeUnit.DAY))
            NEXT_2_WEEKS -> DateRange(today, today.plus(14, DateTimeUnit.DAY))
            NEW_YEAR -> {
                val year = if (today.monthNumber == 1 && today.dayOfMonth <= 8) today.year - 1 else today.year
                DateRange(LocalDate(year, 12, 30), LocalDate(year + 1, 1, 8))
            }
            MAY_HOLIDAYS -> {
                val year = if (today > LocalDate(today.year, 5, 10)) today.year + 1 else today.year
                DateRange(LocalDate(year, 5, 1), LocalDate(year, 5, 10))
            }
            else -> {
                // Three entries a month, in the order first half, whole month, second half.
                val index = ordinal - JANUARY_FIRST.ordinal
                val month = Month.entries[index / 3]
                val lastDay = { year: Int -> daysInMonth(year, month) }
                val (fromDay, toDay) = when (index % 3) {
                    0 -> 1 to { _: Int -> 15 }
                    1 -> 1 to lastDay
                    else -> 16 to lastDay
                }
                var year = today.year
                if (LocalDate(year, month, toDay(year)) < today) year++
                DateRange(LocalDate(year, month, fromDay), LocalDate(year, month, toDay(year)))
            }
        }
    }
}

/** The range's bounds under the names of a closed range. */
val DateRange.start: LocalDate get() = from

val DateRange.endInclusive: LocalDate get() = to
