/*
 * Stores the lower bound used as the floor for backward month steps and as the origin for month
 * indexes.
 */
package app.calendar2

import kotlinx.datetime.LocalDate
import kotlinx.coroutines.CoroutineScope

internal class SetMinDateCoroutine(private val state: DatePickerState, val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.firstVisibleDates.value = date
    }
}
