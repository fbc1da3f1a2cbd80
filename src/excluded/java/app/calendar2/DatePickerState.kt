package app.calendar2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import bd.p_2
import bd.x_2
import bd.y_2
import app.date.DateUtilsKt

/**
 * Picker state. Every date field starts from the day read once at construction.
 */
class DatePickerState(
    @JvmField val onDatesChosen: (x_2, x_2) -> Unit
) {
    /**
     * Read only once, so a state object kept past midnight keeps the earlier day.
     */
    @JvmField val defaultDates: x_2 = DateUtilsKt.today()

    @JvmField val isCalendarOpen: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val isRangeSelecting: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val selectedDates: MutableState<x_2> = mutableStateOf(defaultDates)
    /**
     * Both visible bounds are computed from defaultDates at construction and are not updated when
     * the selection changes.
     */
    @JvmField val firstVisibleDates: MutableState<x_2> = mutableStateOf(y_2.b(defaultDates, 100, p_2.d))
    @JvmField val lastVisibleDates: MutableState<x_2> = mutableStateOf(y_2.c(defaultDates, 50, p_2.d))
    @JvmField val tempDates: MutableState<x_2> = mutableStateOf(defaultDates)
    @JvmField val pendingDates: MutableState<x_2?> = mutableStateOf(null)
    @JvmField val selectedIndex: MutableState<Int> = mutableStateOf(0)

    fun getSelectedDates(): x_2 = selectedDates.value

    fun setSelectedDates(dates: x_2) {
        selectedDates.value = dates
    }

    fun setPendingDates(dates: x_2?) {
        pendingDates.value = dates
    }
}
