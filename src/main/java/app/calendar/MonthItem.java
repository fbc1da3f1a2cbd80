/*
 * Plain holder for one displayed month: its prebuilt container of day cells, the WeekRow list the
 * adapter restyles, its owning view and start and end dates.
 */
package app.calendar;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.calendar_lib_new.ListCalendarView;

public final class MonthItem {

   public Activity activity;
   public Date endDate;
   public LinearLayout container;
   public ListCalendarView calendarView;
   public ArrayList weeks;
   public Date startDate;
}
