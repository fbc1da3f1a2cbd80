package app.calendar2;

import bd.p_2;
import bd.x_2;
import bd.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.tasks2.M0_2;

/**
 * Click handler chosen by action. 0 reports dates to onDatesChosen, 1 resets, and 2 to 5 step the
 * selection.
 */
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
                x_2 start = (x_2) ((M0_2) state.tempDates).getValue();
                x_2 end = (x_2) ((M0_2) state.pendingDates).getValue();
                // With no pending dates the end falls back to tempDates, so onDatesChosen receives
                // the same value twice.
                x_2 pending = end;
                if (end == null) {
                    pending = (x_2) ((M0_2) state.tempDates).getValue();
                }
                state.onDatesChosen.invoke(start, pending);
                return Unit.INSTANCE;
            case 1:
                // Reset to the default dates
                DatePickerState state2 = this.state;
                x_2 resetDates = state2.defaultDates;
                ((M0_2) state2.tempDates).setValue(resetDates);
                // All three are written so temp, pending and selected dates agree after a reset.
                state2.setPendingDates(resetDates);
                state2.setSelectedDates(resetDates);
                return Unit.INSTANCE;
            case 2:
                DatePickerState state3 = this.state;
                x_2 selected = state3.getSelectedDates();
                x_2 firstVisible = (x_2) ((M0_2) state3.firstVisibleDates).getValue();
                // Cases 2 and 4 step with y_2.b against firstVisibleDates, and 3 and 5 step with
                // y_2.c against lastVisibleDates. The even pair uses p_2.c and the odd pair uses
                // p_2.d.
                state3.setSelectedDates((x_2) kotlin.ranges.d_2.a(y_2.b(selected, 1, p_2.c), firstVisible));
                return Unit.INSTANCE;
            case 3:
                DatePickerState state4 = this.state;
                x_2 selected2 = state4.getSelectedDates();
                x_2 lastVisible = (x_2) ((M0_2) state4.lastVisibleDates).getValue();
                state4.setSelectedDates((x_2) kotlin.ranges.d_2.b(y_2.c(selected2, 1, p_2.c), lastVisible));
                return Unit.INSTANCE;
            case 4:
                DatePickerState state5 = this.state;
                x_2 selected3 = state5.getSelectedDates();
                x_2 firstVisible2 = (x_2) ((M0_2) state5.firstVisibleDates).getValue();
                state5.setSelectedDates((x_2) kotlin.ranges.d_2.a(y_2.b(selected3, 1, p_2.d), firstVisible2));
                return Unit.INSTANCE;
            // Handles 5 and also any other action code.
            default:
                DatePickerState state6 = this.state;
                x_2 selected4 = state6.getSelectedDates();
                x_2 lastVisible2 = (x_2) ((M0_2) state6.lastVisibleDates).getValue();
                state6.setSelectedDates((x_2) kotlin.ranges.d_2.b(y_2.c(selected4, 1, p_2.d), lastVisible2));
                return Unit.INSTANCE;
        }
    }
}
