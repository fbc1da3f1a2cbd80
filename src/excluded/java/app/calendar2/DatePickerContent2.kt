/*
 * Draws the date picker: a box holding a column with the month-and-year header, the calendar grid
 * and a bottom spacer, with a date text field pinned over its bottom edge. The field's measured
 * height is written into scrollState, and the calendar is padded at the bottom by that value. That
 * way the padding follows the field's size from one layout pass to the next recomposition. Every
 * callback is a DateSelectionHandler or DatePickerAction picked by an integer kind and remembered
 * per state, so the children get the same instances until state changes.
 */
package app.calendar2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.datetime.LocalDate
import text.theme.LocalDsPaddings

/**
 * Holds everything one frame needs as constructor values, so each new set of inputs means a new
 * instance passed as composable content.
 */
internal class DatePickerContent2(
    private val modifier: Modifier,
    private val colors: DatePickerColors,
    private val density: Density,
    private val enabled: Boolean,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?,
    private val state: DatePickerState,
    private val selectedDate: LocalDate,
    private val displayedDate: LocalDate,
    private val initialDate: LocalDate?,
    private val isRangeMode: Boolean,
    private val yearRange: Int,
    private val scrollState: MutableState<Dp>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier.background(colors.containerColor, RectangleShape)) {
            Column {
                // Kind 0 takes a month index and replaces only the month of the selected date.
                val onMonthSelected = remember(state) { DateSelectionHandler(state, 0) }
                // Kind 1 takes a year number and replaces only the year of the selected date.
                val onYearSelected = remember(state) { DateSelectionHandler(state, 1) }
                val onNext = remember(state) { DatePickerAction(state, 2) }
                val onPrev = remember(state) { DatePickerAction(state, 3) }
                val onTomorrow = remember(state) { DatePickerAction(state, 4) }
                val onToday = remember(state) { DatePickerAction(state, 5) }
                MonthAndYearHeader(
                    selectedDate,
                    displayedDate,
                    initialDate,
                    isRangeMode,
                    yearRange,
                    onMonthSelected,
                    onYearSelected,
                    onPrev,
                    onNext,
                    onToday,
                    onTomorrow
                )
                // Leaves room at the bottom for the date text field drawn over the calendar
                val calendarModifier = Modifier.padding(bottom = scrollState.value)
                // Kind 2 is neither 0 nor 1, so it reaches DateSelectionHandler's day-tap branch
                // and expects a LocalDate.
                val onDateSelected = remember(state) { DateSelectionHandler(state, 2) }
                CalendarModeContent(
                    calendarModifier,
                    selectedDate,
                    displayedDate,
                    initialDate,
                    startDate,
                    endDate,
                    isRangeMode,
                    onDateSelected
                )
                Spacer(Modifier.height(LocalDsPaddings.current.xl))
            }
            // Keyed on density so the pixel-to-dp conversion matches the current screen; for
            // example, a field 168 px tall at density 2.0 stores 84.dp.
            val onPositioned = remember(density) {
                { coordinates: LayoutCoordinates ->
                    scrollState.value = with(density) { coordinates.size.height.toDp() }
                }
            }
            // Pinned to the bottom centre of the box, overlapping the column instead of following
            // it, which is why the calendar needs the bottom padding.
            val fieldModifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned(onPositioned)
            val onStartDateClick = remember(state) { DatePickerAction(state, 0) }
            val onEndDateClick = remember(state) { DatePickerAction(state, 1) }
            DateTextField(fieldModifier, enabled, startDate, endDate, onStartDateClick, onEndDateClick)
        }
    }
}
