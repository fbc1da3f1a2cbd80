package app.calendar2

import bd.Date2
import bd.DateUnit
import bd.until
import kotlinx.coroutines.CoroutineScope

internal class SetMonthDiffCoroutine(private val state: DatePickerState, val date: Date2) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Counted from firstVisibleDates, so the index matches the list starting at that month.
        val i = state.firstVisibleDates.value.until(date, DateUnit.MONTH_SPAN)
        state.anchorIndex.value = i
    }
}
