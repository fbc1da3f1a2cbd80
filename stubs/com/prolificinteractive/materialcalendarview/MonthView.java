/*
 * Part of the stand-in for the forked material-calendarview (com.prolificinteractive.materialcalendarview). The
 * published 1.4.3 is served, but the app subclasses the fork's month pager adapter, month view and day view through
 * members that are package-private or absent there (see MaterialCalendarView), so the fork is replaced wholly.
 * MonthView: one page of the calendar, a row of week-day labels over six weeks of day cells. The selection is the
 * selected day with daysRange days on either side (so the selected day is at index daysRange): the selected day is
 * checked, and in three-day mode the days around it within the allowed dates are activated. Subclasses choose the
 * cells through createDays/createWeekDay and restyle them in updateUi.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthView extends LinearLayout implements View.OnClickListener {
    private static final int WEEKS = 6;

    /** Hears a tap on an enabled day. */
    public interface Callbacks {
        void onDateChanged(CalendarDay date);
    }

    protected final List<DayView> monthDayViews = new ArrayList<>();
    protected final List<WeekDayView> weekDayViews = new ArrayList<>();
    protected final List<CalendarDay> selection = new ArrayList<>();
    protected final CalendarDay month;
    protected boolean showOtherDates;
    protected boolean isThreeDays;
    protected int daysRange = MaterialCalendarView.DEFAULT_DAYS_RANGE;
    protected CalendarDay minDate;
    protected CalendarDay maxDate;

    private CalendarDay selectedDate;
    private Callbacks callbacks;

    public MonthView(Context context, CalendarDay month, int firstDayOfTheWeek) {
        super(context);
        this.month = month;
        setOrientation(VERTICAL);

        // The grid starts on the first day of the week on or before the 1st of the month.
        Calendar tempDay = month.getCalendar();
        tempDay.set(Calendar.DAY_OF_MONTH, 1);
        int back = (CalendarUtils.getDayOfWeek(tempDay) - firstDayOfTheWeek + 7) % 7;
        tempDay.add(Calendar.DATE, -back);

        LinearLayout rowWeek = newRow(context);
        Calendar weekDay = (Calendar) tempDay.clone();
        for (int i = 0; i < 7; i++) {
            createWeekDay(context, weekDay, rowWeek);
        }
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = newRow(context);
            for (int i = 0; i < 7; i++) {
                createDays(context, tempDay, row);
            }
        }
        updateUi();
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    /** Adds the cell for tempDay to row, and moves tempDay on by a day. */
    protected void createDays(Context context, Calendar tempDay, LinearLayout row) {
        DayView dayView = new DayView(context, CalendarDay.from(tempDay));
        dayView.setOnClickListener(this);
        monthDayViews.add(dayView);
        row.addView(dayView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tempDay.add(Calendar.DATE, 1);
    }

    /** Adds the label for tempDay's day of the week to rowWeek, and moves tempDay on by a day. */
    protected void createWeekDay(Context context, Calendar tempDay, LinearLayout rowWeek) {
        WeekDayView weekDayView = new WeekDayView(context, CalendarUtils.getDayOfWeek(tempDay));
        weekDayViews.add(weekDayView);
        rowWeek.addView(weekDayView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tempDay.add(Calendar.DATE, 1);
    }

    protected void updateUi() {
        int localMonth = month.getMonth();
        for (DayView day : monthDayViews) {
            CalendarDay date = day.getDate();
            boolean inRange = date.isInRange(minDate, maxDate);
            day.setupSelection(showOtherDates, inRange, date.getMonth() == localMonth);
            int index = selection.indexOf(date);
            day.setChecked(index == daysRange && day.isInMonth());
            day.setActivated(isThreeDays && index >= 0 && index != daysRange && inRange);
        }
        postInvalidate();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof DayView && callbacks != null) {
            callbacks.onDateChanged(((DayView) v).getDate());
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setWeekDayFormatter(DateFormat format) {
        for (WeekDayView view : weekDayViews) view.setFormatter(format);
    }

    public void setDayFormatter(DateFormat format) {
        for (DayView view : monthDayViews) view.setFormatter(format);
    }

    public void setSelectionColor(int color) {
        for (DayView view : monthDayViews) view.setSelectionColor(color);
    }

    public void setDateTextAppearance(int resId) {
        for (DayView view : monthDayViews) view.setTextAppearance(resId);
    }

    public void setWeekDayTextAppearance(int resId) {
        for (WeekDayView view : weekDayViews) view.setTextAppearance(resId);
    }

    public void setShowOtherDates(boolean show) {
        showOtherDates = show;
        updateUi();
    }

    public void setThreeDays(boolean threeDays) {
        isThreeDays = threeDays;
        updateUi();
    }

    public void setMinimumDate(CalendarDay date) {
        minDate = date;
        updateUi();
    }

    public void setMaximumDate(CalendarDay date) {
        maxDate = date;
        updateUi();
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        rebuildSelection();
        updateUi();
    }

    /** A day that any decorator matches is disabled. */
    public void setDayViewDecorators(List<MaterialCalendarView.DayViewDecorator> decorators) {
        for (DayView view : monthDayViews) {
            boolean disabled = false;
            for (MaterialCalendarView.DayViewDecorator decorator : decorators) {
                disabled |= decorator.shouldDecorate(view.getDate());
            }
            view.isDecoratedDisabled = disabled;
        }
        updateUi();
    }

    void setDaysRange(int range) {
        if (range == daysRange) return;
        daysRange = range;
        rebuildSelection();
    }

    void setTextColors(int textColor, int selectedTextColor) {
        for (DayView view : monthDayViews) view.setTextColors(textColor, selectedTextColor);
        for (WeekDayView view : weekDayViews) view.setTextColor(textColor);
    }

    private void rebuildSelection() {
        selection.clear();
        if (selectedDate == null) return;
        Calendar day = selectedDate.getCalendar();
        day.add(Calendar.DATE, -daysRange);
        for (int i = 0; i <= 2 * daysRange; i++) {
            selection.add(CalendarDay.from(day));
            day.add(Calendar.DATE, 1);
        }
    }

    static DateFormat defaultDayFormat() {
        return new SimpleDateFormat("d", Locale.getDefault());
    }

    static DateFormat defaultWeekDayFormat() {
        return new SimpleDateFormat("EE", Locale.getDefault());
    }
}
