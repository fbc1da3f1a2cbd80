/*
 * Day cell for GenlidMonthView. setEnabled decides whether the cell is clickable and dims days
 * outside the range or the month, and generateBackground supplies the circle or ripple shown for
 * the checked, activated and pressed states.
 */
package ru.zalrorio.app.modules.genlid.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayView;

import ru.zalrorio.app.R;

public class GenlidDayView extends DayView {
    public GenlidDayView(Context context, CalendarDay day) {
        super(context, day);
    }

    @Override
    protected void setEnabled() {
        super.setEnabled(isInRange && !isDecoratedDisabled);

        // Out-of-month days are always dimmed, while out-of-range days inside the month are dimmed
        // only when other dates are hidden.
        if (!isInRange && !showOtherDates) setTextColor(0x4C1D1D26);
        if (!isInMonth) setTextColor(0x4C1D1D26);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected Drawable generateBackground(final int color, final int fadeTime) {
        // StateListDrawable uses the first state set that matches. So checked beats activated,
        // activated beats pressed, and the empty set, which matches everything, must stay last.
        final StateListDrawable drawable = new StateListDrawable();
        drawable.setExitFadeDuration(fadeTime);

        drawable.addState(new int[]{android.R.attr.state_checked}, generateCircleDrawable(getResources().getColor(R.color.zalrorio_blue)));

        drawable.addState(new int[]{android.R.attr.state_activated}, generateCircleDrawable(0x50059BCE));

        // Ripple drawables exist only from API 21, so older devices get a solid circle for the
        // pressed state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            drawable.addState(new int[]{android.R.attr.state_pressed}, generateRippleDrawable(Color.WHITE));
        else
            drawable.addState(new int[]{android.R.attr.state_pressed}, generateCircleDrawable(getResources().getColor(R.color.zalrorio_blue)));

        drawable.addState(new int[0], generateCircleDrawable(Color.TRANSPARENT));
        return drawable;
    }


}
