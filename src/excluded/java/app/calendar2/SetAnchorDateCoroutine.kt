package app.calendar2

import bd.Date2
import kotlinx.coroutines.CoroutineScope

internal class SetAnchorDateCoroutine(private val state: DatePickerState, val date: Date2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both hold the same date afterwards, and tempDates is set first.
        state.tempDates.value = date
        state.setSelectedDates(date)
    }
}
