/*
 * Turns picker callbacks into changes on a DatePickerState, choosing by kind: 0 sets the month
 * from an index, 1 sets the year, and any other kind treats the argument as a tapped day. The
 * argument is cast without a check, so the wrong type throws ClassCastException.
 */
package app.calendar2

import app.date.copyDate
import kotlinx.datetime.LocalDate
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.plus

class DateSelectionHandler(
    private val state: DatePickerState,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Must be a valid index into MonthList.months.
                val it = p1 as Int

                state.setSelectedDates(
                    state.getSelectedDates()
                        .copyDate(month = MonthList.months[it])
                )
            }

            1 -> {
                val it = p1 as Int

                state.setSelectedDates(
                    state.getSelectedDates()
                        .copyDate(year = it)
                )
            }

            else -> {
                val it = p1 as LocalDate

                // A day of a neighbouring month moves the shown month by one, within the allowed range
                if (!state.isRangeSelecting.value && it.month != state.getSelectedDates().month)
                    // Months compare by their enum order, so from June a July day moves one month
                    // forward, capped at lastVisibleDates, and a May day moves one month back,
                    // floored at firstVisibleDates.
                    if (it.month > state.getSelectedDates().month)
                        state.setSelectedDates(
                            state.getSelectedDates()
                                .plus(1, DateTimeUnit.MONTH)
                                .coerceAtMost(state.lastVisibleDates.value)
                        )
                    else state.setSelectedDates(
                        state.getSelectedDates()
                            .minus(1, DateTimeUnit.MONTH)
                            .coerceAtLeast(state.firstVisibleDates.value)
                    )

                if (state.isRangeMode.value) {
                    // With no pending end, the tap completes the range around the anchor in
                    // tempDates; a tap before the anchor swaps them, so anchor 10 and tap 5 give
                    // start 5 and pending 10.
                    if (state.pendingDates.value == null) {
                        if (it < state.tempDates.value) {
                            state.setPendingDates(state.tempDates.value)
                            state.tempDates.value = it
                        } else state.setPendingDates(it)
                    } else {
                        // A third tap starts a new range from the tapped day.
                        state.tempDates.value = it
                        state.setPendingDates(null)
                    }
                } else {
                    // In single mode both values become the tapped day.
                    state.tempDates.value = it
                    state.setPendingDates(it)
                }
            }
        }
    }
}
