/*
 * Stores the upper bound that DateSelectionHandler caps forward month steps to.
 */
package app.calendar2

import kotlinx.datetime.LocalDate
import kotlinx.coroutines.CoroutineScope

internal class SetMaxDateCoroutine(private val state: DatePickerState, val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.lastVisibleDates.value = date
    }
}
