package app.calendar2

import bd.Date2
import kotlinx.coroutines.CoroutineScope

internal class SetMinDateCoroutine(private val state: DatePickerState, val date: Date2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Lower bound that DateSelectionHandler clamps backward month shifts to.
        state.firstVisibleDates.value = date
    }
}
