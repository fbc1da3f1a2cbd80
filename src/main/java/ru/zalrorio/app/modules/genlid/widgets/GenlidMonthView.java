/*
 * Month grid that builds GenlidDayView cells and plain weekday headers, then recomputes each
 * cell's checked and activated flags from the shared selection list. Each create method adds one
 * equal-width cell to its row and advances the caller's Calendar by one day, so repeated calls
 * walk consecutive dates.
 */
package ru.zalrorio.app.modules.genlid.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarUtils;
import com.prolificinteractive.materialcalendarview.DayView;
import com.prolificinteractive.materialcalendarview.MonthView;
import com.prolificinteractive.materialcalendarview.WeekDayView;

import java.util.Calendar;

public class GenlidMonthView extends MonthView {
    public GenlidMonthView(Context context, CalendarDay month, int firstDayOfTheWeek) {
        super(context, month, firstDayOfTheWeek);
    }

    @Override
    protected void createDays(Context context, Calendar tempDay, LinearLayout row) {
        CalendarDay tempDate = CalendarDay.from(tempDay);
        final DayView dayView = new GenlidDayView(context, tempDate);

        Resources resources = getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dayView.setLayoutParams(params);

        // The month view itself handles the clicks, and the cell is kept in monthDayViews so
        // updateUi can revisit it.
        dayView.setOnClickListener(this);
        this.monthDayViews.add(dayView);
        row.addView(dayView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Advancing tempDay is what moves the caller to the next date; without it every cell would
        // get the same day.
        tempDay.add(Calendar.DATE, 1);
    }

    @Override
    protected void createWeekDay(Context context, Calendar tempDay, LinearLayout rowWeek) {
        WeekDayView dayOfWeekView = new WeekDayView(context, CalendarUtils.getDayOfWeek(tempDay));
        dayOfWeekView.setTextColorBlack();
        weekDayViews.add(dayOfWeekView);
        rowWeek.addView(dayOfWeekView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tempDay.add(Calendar.DATE, 1);
    }

    @Override
    public void updateUi() {
        int localMonth = month.getMonth();


        for (DayView day : monthDayViews) {
            CalendarDay calendarDay = day.getDate();
            day.setupSelection(showOtherDates, calendarDay.isInRange(minDate, maxDate), calendarDay.getMonth() == localMonth);
            // A day is checked only when it sits at index daysRange in the selection. With
            // daysRange 1 and selection [10, 11, 12], day 11 is checked; in three-day mode 10 and
            // 12 become activated instead, if they lie within min/max.
            day.setChecked(selection.contains(calendarDay) && selection.indexOf(calendarDay) == daysRange && day.isInMonth());

            // Reset first so activation from an earlier three-day pass does not linger.
            day.setActivated(false);

            if (isThreeDays)
                day.setActivated(selection.contains(calendarDay) && selection.indexOf(calendarDay) != daysRange && calendarDay.isInRange(minDate, maxDate));
        }

        this.postInvalidate();
    }
}
