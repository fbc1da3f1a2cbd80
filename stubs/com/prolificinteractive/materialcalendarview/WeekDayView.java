/*
 * Part of the stand-in for the forked material-calendarview (com.prolificinteractive.materialcalendarview). The
 * published 1.4.3 is served, but the app subclasses the fork's month pager adapter, month view and day view through
 * members that are package-private or absent there (see MaterialCalendarView), so the fork is replaced wholly.
 * WeekDayView: the label of one day of the week over a month's columns.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;

public class WeekDayView extends TextView {
    private final int dayOfWeek;

    /** dayOfWeek as Calendar.DAY_OF_WEEK counts it. */
    public WeekDayView(Context context, int dayOfWeek) {
        super(context);
        this.dayOfWeek = dayOfWeek;
        setGravity(Gravity.CENTER);
        setFormatter(MonthView.defaultWeekDayFormat());
    }

    public void setTextColorBlack() {
        setTextColor(Color.BLACK);
    }

    void setFormatter(DateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        setText(format.format(calendar.getTime()));
    }
}
