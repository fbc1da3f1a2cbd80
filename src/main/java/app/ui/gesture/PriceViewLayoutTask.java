/*
 * Places the calendar's highlight view inside its root layout at a top margin worked out from an
 * anchor view's bottom edge. It reposts itself on the handler every 100 ms until the layout has
 * been measured and a price range exists.
 */
package app.ui.gesture;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import ru.zalrorio.app.widgets.CalendarPriceViewNew;

public final class PriceViewLayoutTask implements Runnable {
    public final CalendarPriceViewNew calendarView;
    public final View anchorView;
    public final float offsetDp;
    public final Handler handler;

    public PriceViewLayoutTask(CalendarPriceViewNew calendarView, View anchorView, float offsetDp, Handler handler) {
        this.calendarView = calendarView;
        this.anchorView = anchorView;
        this.offsetDp = offsetDp;
        this.handler = handler;
    }

    @Override
    public final void run() {
        float anchorBottom = this.anchorView.getBottom();
        CalendarPriceViewNew calendar = this.calendarView;
        // 20 dp is converted to pixels, then scaled by barScale as a percentage. E.g. density 2
        // and barScale 50 give 40 and then 20; with anchor bottom 400 and offsetDp 2 the margin is
        // 400 - 20 + 48 = 428.
        float baseHeight = 20.0F * calendar.getResources().getDisplayMetrics().density;
        float scaledHeight = baseHeight * calendar.barScale / 100.0F;
        float gapHeight = this.offsetDp;
        calendar.lastLeft = (int)(anchorBottom - scaledHeight + gapHeight * 24.0F);
        // Retry until the layout has been measured and there is a price range to show
        if (calendar.lastLeft > 50 && calendar.rootLayout.getWidth() > 100 && calendar.minPrice - calendar.maxPrice != 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    calendar.rootLayout.getWidth(), (int)(gapHeight * 1.0F));
            params.setMargins(0, calendar.lastLeft, 0, 0);
            calendar.highlightView.setLayoutParams(params);
            // Removing and re-adding puts the highlight last among the root's children, so it
            // draws above them with the new layout params applied.
            calendar.rootLayout.removeView(calendar.highlightView);
            calendar.rootLayout.addView(calendar.highlightView);
        } else {
            this.handler.postDelayed(this, 100L);
        }
    }
}
