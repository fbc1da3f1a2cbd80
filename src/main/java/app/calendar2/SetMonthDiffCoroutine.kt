/*
 * Sets selectedIndex to the number of whole months from firstVisibleDates to the date; 15 January
 * to 14 March gives 1, and an earlier date gives a negative number.
 */
package app.calendar2

import kotlinx.datetime.LocalDate
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.until
import kotlinx.coroutines.CoroutineScope

internal class SetMonthDiffCoroutine(private val state: DatePickerState, val date: LocalDate) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val i = state.firstVisibleDates.value.until(date, DateTimeUnit.MONTH)
        state.selectedIndex.value = i
    }
}
