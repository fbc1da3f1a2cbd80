/*
 * Walks thirteen consecutive months from startMonth, index 0 through 12, and hands h three things
 * for each: a header built by MonthHeaderItem kind 0, a leading block when CalendarMath reports
 * more than one leading day, and dayCount day entries rendered by DayItems. After the loop it adds
 * one SpacerItem that takes spacing as its padding.
 */
package app.ui.compose5

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import date.CalendarMath
import grid.ItemSpans
import app.travel.model.DateRange
import app.travel.model.NightRange

class MonthGridContent(
    val startMonth: LocalDate,
    val dayState: DateRange,
    val callbacks: NightRange,
    val enabled: Boolean,
    val onClick: (LocalDate) -> Unit,
    val spacing: Float
) : (M.h_2) -> Unit {
    override fun invoke(h: M.h_2) {
        for (index in 0..12) {
            // Each iteration advances startMonth by index whole months, so iteration 12 lands
            // twelve months after startMonth.
            val month = startMonth.plus(index, DateTimeUnit.MONTH)
            val date = month.a

            val leadingDays = CalendarMath.leadingDays(date.year, month.c())
            val dayCount = CalendarMath.dayCount(date.year, month.c())
            // The key is monthValue followed directly by the year digits, with no separator.
            val key = "${date.monthValue}${date.year}"
            H1.c_2.c(
                h,
                key,
                ItemSpans(6),
                androidx.compose.runtime.internal.composableLambdaInstance(109024901, true, MonthHeaderItem(month, 0)),
                4
            )
            // When there are 0 or 1 leading days, nothing is passed here.
            if (leadingDays > 1) {
                H1.c_2.c(h, null, M.s_2(leadingDays, 2), MonthCalendar.emptyCells, 5)
            }
            // DayItems receives each position as its index and adds that many days to month.
            H1.c_2.e(
                h,
                dayCount,
                DayItemsHeader(month, 0),
                androidx.compose.runtime.internal.composableLambdaInstance(-705955668, true, DayItems(month, dayState, callbacks, enabled, onClick)),
                12
            )
        }
        H1.c_2.c(
            h,
            null,
            ItemSpans(5),
            androidx.compose.runtime.internal.composableLambdaInstance(728208003, true, SpacerItem(spacing, 0)),
            5
        )
    }
}
