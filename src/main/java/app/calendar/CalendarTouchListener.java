package app.calendar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import ru.zalrorio.app.calendar_lib_new.ListCalendarView;
import ru.zalrorio.app.managers.UIManager;

/**
 * The live parts of the merged class app.calendar.CalendarTouchListener: a calendar day cell (kind 0) and hiding
 * the keyboard (kind 1). The first-commit file (src/excluded/java/app/calendar/CalendarTouchListener.java) stays
 * out of the build; its third kind panned a TouchImageView, a view that the program neither holds nor creates.
 */
public final class CalendarTouchListener implements View.OnTouchListener {

   public final Object target;
   public final Object payload;
   public final int kind;

   public CalendarTouchListener(FragmentActivity payload, ViewGroup target) {
      this.payload = payload;
      this.target = target;
      this.kind = 1;
   }

   public CalendarTouchListener(MonthItem monthItem, BooleanPreference day) {
      this.target = monthItem;
      this.payload = day;
      this.kind = 0;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch (this.kind) {
         case 0:
         {
            // Day cells consume every event; only ACTION_UP (1) on a day with defaultValue in an
            // enabled calendar selects it.
            BooleanPreference day = (BooleanPreference)this.payload;
            if (day.defaultValue && ((MonthItem)this.target).calendarView.enabled)
            {
               if (event.getAction() != 1)
                  return true;

               MonthItem monthItem = (MonthItem)this.target;
               // selectedDate is set before refreshSelection and the listener run, so both see the
               // new date.
               monthItem.calendarView.selectedDate = (Date)day.key;
               ListCalendarView calendarView = monthItem.calendarView;
               calendarView.refreshSelection();
               monthItem.calendarView.listener.onDateSelected((Date)day.key);
               return true;
            }
            else
            {
               return true;
            }
         }
         default:
            UIManager.hideKeyboard((FragmentActivity)this.payload);
            ((ViewGroup)this.target).clearFocus();
            // Returns false so the touch still reaches other handlers.
            return false;
      }
   }
}
