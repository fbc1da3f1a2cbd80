/*
 * Part of the stand-in for the forked material-calendarview (com.prolificinteractive.materialcalendarview). The
 * published 1.4.3 is served, but the app subclasses the fork's month pager adapter, month view and day view through
 * members that are package-private or absent there (see MaterialCalendarView), so the fork is replaced wholly.
 * CalendarUtils: getDayOfWeek, the one helper the app calls.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** Calendar.DAY_OF_WEEK of the given calendar (Calendar.SUNDAY = 1 ... Calendar.SATURDAY = 7). */
    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
