/*
 * One touch listener class serves three roles, chosen by the constructor and stored in kind: 0
 * selects a calendar day, 1 hides the keyboard and clears focus, and 2 pans a TouchImageView.
 * target and payload are untyped and are cast in onTouch according to kind, so each constructor
 * decides which casts are valid. For kind 2, payload is a PointF that holds the last touch point
 * and is reused across events to measure drag deltas.
 */
package app.calendar;

import app.delegates2.DelegatingCallback;
import app.motion.FlingRunnable;
import app.ui.gesture.AuthFeatureImpl;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import ru.zalrorio.app.calendar_lib_new.ListCalendarView;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.TouchImageView;

public final class CalendarTouchListener implements View.OnTouchListener {

   public final Object target;
   public final Object payload;
   /**
    * Always 0, 1 or 2, fixed by the constructor used; onTouch treats any value other than 0 or 1
    * as the image-panning case.
    */
   public final int kind;

   public CalendarTouchListener(FragmentActivity payload, ViewGroup target) {
      this.payload = payload;
      this.target = target;
      this.kind = 1;
   }

   public CalendarTouchListener(TouchImageView target) {
      this.payload = new PointF();
      this.target = target;
      this.kind = 2;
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
            BooleanPreference day = (BooleanPreference)this.payload;
            // Only a day with defaultValue set reacts, and only while the calendar view is
            // enabled; every other touch is still consumed by returning true.
            if (day.defaultValue && ((MonthItem)this.target).calendarView.enabled)
            {
               // Action 1 is ACTION_UP, so a date is selected once, on release, while down and
               // move events are swallowed.
               if (event.getAction() != 1)
                  return true;

               MonthItem monthItem = (MonthItem)this.target;
               // The date is stored before refreshSelection so the redraw sees the new selection,
               // and the listener hears of it only after the redraw.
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
         case 1:
            UIManager.hideKeyboard((FragmentActivity)this.payload);
            ((ViewGroup)this.target).clearFocus();
            // Returning false leaves the event to the touched view once the keyboard is hidden and
            // focus is cleared.
            return false;
         default:
            TouchImageView imageView = (TouchImageView)this.target;
            // Both detectors see every event first, whatever the current state, before the pan
            // logic below reads imageView.state.
            imageView.scaleDetector.onTouchEvent(event);
            imageView.gestureDetector.onTouchEvent(event);
            PointF current = new PointF(event.getX(), event.getY());
            AuthFeatureImpl state = imageView.state;
            AuthFeatureImpl none = AuthFeatureImpl.NONE;
            AuthFeatureImpl drag = AuthFeatureImpl.DRAG;
            // Pan handling runs only in the NONE, DRAG or FLING state; in any other state the
            // matrix is still reapplied and the user listener still called.
            if (state == none || state == drag || state == AuthFeatureImpl.FLING) {
               switch(event.getAction()) {
                  // ACTION_DOWN remembers the touch point, stops a running fling by putting its
                  // image back to NONE and force-finishing the wrapped OverScroller, and then
                  // enters DRAG.
                  case 0:
                     ((PointF)this.payload).set(current);
                     FlingRunnable fling = imageView.fling;
                     if (fling != null) {
                        DelegatingCallback scroller = (DelegatingCallback)fling.scroller;
                        if (scroller != null) {
                           TouchImageView.setState((TouchImageView)fling.imageView, AuthFeatureImpl.NONE);
                           ((OverScroller)scroller.payload).forceFinished(true);
                        }
                     }

                     TouchImageView.setState(imageView, AuthFeatureImpl.DRAG);
                     break;
                  case 1:
                  // ACTION_UP and ACTION_POINTER_UP (6) both end the drag.
                  case 6:
                     TouchImageView.setState(imageView, AuthFeatureImpl.NONE);
                     break;
                  case 2:
                     if (imageView.state == AuthFeatureImpl.DRAG) {
                        float deltaX = current.x - ((PointF)this.payload).x;
                        float deltaY = current.y - ((PointF)this.payload).y;
                        // An axis is locked while the image fits the view along it: an image width
                        // of 300 within a viewWidth of 400 gives fixedX 0, so only vertical
                        // movement applies.
                        float fixedX = TouchImageView.getImageWidth(imageView) <= imageView.viewWidth ? 0.0F : deltaX;
                        float fixedY = TouchImageView.getImageHeight(imageView) <= imageView.viewHeight ? 0.0F : deltaY;
                        imageView.matrix.postTranslate(fixedX, fixedY);
                        // fixTranslation runs after postTranslate, and the stored point then moves
                        // to this event, so the next delta counts from here and not from the down
                        // point.
                        imageView.fixTranslation();
                        ((PointF)this.payload).set(current.x, current.y);
                     }
               }
            }
            // The matrix is applied on every event, including those that changed nothing.
            imageView.setImageMatrix(imageView.matrix);
            View.OnTouchListener listener = imageView.userTouchListener;
            if (listener != null) {
               // A listener set on the view still sees each event, but its return value is ignored
               // and true is returned regardless.
               listener.onTouch(view, event);
            }

            return true;
      }
   }
}
