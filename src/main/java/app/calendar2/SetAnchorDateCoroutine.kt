/*
 * Makes one date both the range anchor in tempDates and the selected date, so later taps are
 * measured from it.
 */
package app.calendar2

import kotlinx.datetime.LocalDate
import kotlinx.coroutines.CoroutineScope

internal class SetAnchorDateCoroutine(private val state: DatePickerState, val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.tempDates.value = date
        state.setSelectedDates(date)
    }
}
