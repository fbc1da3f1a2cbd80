/*
 * Holds the observable state of a date picker: open and range flags, the selected, temporary and
 * pending dates, the visible bounds and a selected index. All dates are seeded from today's date,
 * taken once at construction. The getter and setters read and write the selected and pending dates
 * through their State holders, so readers of .value see each change.
 */
package app.calendar2

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.datetime.LocalDate
import app.date.today

class DatePickerState(
    @JvmField val onDatesChosen: (LocalDate, LocalDate) -> Unit
) {
    @JvmField val defaultDates: LocalDate = today()

    @JvmField val isCalendarOpen: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val isRangeSelecting: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val selectedDates: MutableState<LocalDate> = mutableStateOf(defaultDates)
    /**
     * The visible range runs from 100 years before the construction date to 50 years after it.
     */
    @JvmField val firstVisibleDates: MutableState<LocalDate> = mutableStateOf(defaultDates.minus(100, DateTimeUnit.YEAR))
    @JvmField val lastVisibleDates: MutableState<LocalDate> = mutableStateOf(defaultDates.plus(50, DateTimeUnit.YEAR))
    @JvmField val tempDates: MutableState<LocalDate> = mutableStateOf(defaultDates)
    @JvmField val pendingDates: MutableState<LocalDate?> = mutableStateOf(null)
    @JvmField val selectedIndex: MutableState<Int> = mutableStateOf(0)

    fun getSelectedDates(): LocalDate = selectedDates.value

    fun setSelectedDates(dates: LocalDate) {
        selectedDates.value = dates
    }

    fun setPendingDates(dates: LocalDate?) {
        pendingDates.value = dates
    }
}
