/*
 * Runs one date-picker command against a shared DatePickerState, chosen by the action code given
 * at construction. Code 0 reports the chosen range and 1 resets to defaults. Codes 2 to 5 move the
 * selected date by a month or a year within the visible bounds. Any code above 5 or below 0 falls
 * into the default branch and acts like 5, and every branch returns Unit.
 */
package app.calendar2;

import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class CalendarAction implements Function0 {
    public final DatePickerState state;
    public final int action;

    public CalendarAction(DatePickerState viewModel, int action) {
        this.action = action;
        this.state = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                DatePickerState state = this.state;
                LocalDate start = (LocalDate) ((MutableState) state.tempDates).getValue();
                LocalDate end = (LocalDate) ((MutableState) state.pendingDates).getValue();
                // With no pending end date, the callback receives tempDates as both arguments, so
                // start and end are equal.
                LocalDate pending = end;
                if (end == null) {
                    pending = (LocalDate) ((MutableState) state.tempDates).getValue();
                }
                state.onDatesChosen.invoke(start, pending);
                return Unit.INSTANCE;
            case 1:
                // Reset to the default dates
                DatePickerState state2 = this.state;
                // tempDates, pendingDates and selectedDates all receive the same defaultDates
                // value. The last two go through their setters rather than direct state writes.
                LocalDate resetDates = state2.defaultDates;
                ((MutableState) state2.tempDates).setValue(resetDates);
                state2.setPendingDates(resetDates);
                state2.setSelectedDates(resetDates);
                return Unit.INSTANCE;
            case 2:
                DatePickerState state3 = this.state;
                LocalDate selected = state3.getSelectedDates();
                LocalDate firstVisible = (LocalDate) ((MutableState) state3.firstVisibleDates).getValue();
                // Cases 2 and 4 step with minus against firstVisibleDates, and 3 and 5 step with
                // plus against lastVisibleDates. The even pair steps by MONTH and the odd pair by
                // YEAR.
                state3.setSelectedDates((LocalDate) kotlin.ranges.RangesKt.coerceAtLeast(LocalDateJvmKt.minus(selected, 1, DateTimeUnit.Companion.getMONTH()), firstVisible));
                return Unit.INSTANCE;
            case 3:
                DatePickerState state4 = this.state;
                LocalDate selected2 = state4.getSelectedDates();
                LocalDate lastVisible = (LocalDate) ((MutableState) state4.lastVisibleDates).getValue();
                state4.setSelectedDates((LocalDate) kotlin.ranges.RangesKt.coerceAtMost(LocalDateJvmKt.plus(selected2, 1, DateTimeUnit.Companion.getMONTH()), lastVisible));
                return Unit.INSTANCE;
            case 4:
                DatePickerState state5 = this.state;
                LocalDate selected3 = state5.getSelectedDates();
                LocalDate firstVisible2 = (LocalDate) ((MutableState) state5.firstVisibleDates).getValue();
                // Year steps clamp the same way: a step from the leap day into a non-leap year
                // gives the 28th before the bound is applied.
                state5.setSelectedDates((LocalDate) kotlin.ranges.RangesKt.coerceAtLeast(LocalDateJvmKt.minus(selected3, 1, DateTimeUnit.Companion.getYEAR()), firstVisible2));
                return Unit.INSTANCE;
            default:
                DatePickerState state6 = this.state;
                LocalDate selected4 = state6.getSelectedDates();
                LocalDate lastVisible2 = (LocalDate) ((MutableState) state6.lastVisibleDates).getValue();
                state6.setSelectedDates((LocalDate) kotlin.ranges.RangesKt.coerceAtMost(LocalDateJvmKt.plus(selected4, 1, DateTimeUnit.Companion.getYEAR()), lastVisible2));
                return Unit.INSTANCE;
        }
    }
}
