/*
 * Part of the stand-in for the forked material-calendarview (com.prolificinteractive.materialcalendarview). The
 * published 1.4.3 is served, but the app subclasses the fork's month pager adapter, month view and day view through
 * members that are package-private or absent there (see MaterialCalendarView), so the fork is replaced wholly.
 * OnDateChangedListener: hears the date the user picks in a MaterialCalendarView.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateChangedListener {
    void onDateChanged(MaterialCalendarView widget, CalendarDay date);
}
