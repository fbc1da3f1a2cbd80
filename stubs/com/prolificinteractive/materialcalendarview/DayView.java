/*
 * Part of the stand-in for the forked material-calendarview (com.prolificinteractive.materialcalendarview). The
 * published 1.4.3 is served, but the app subclasses the fork's month pager adapter, month view and day view through
 * members that are package-private or absent there (see MaterialCalendarView), so the fork is replaced wholly.
 * DayView: one day cell. Checked = the selected day (a filled circle), activated = the other days of a three-day
 * selection (a light circle); disabled outside the allowed dates, and hidden in a neighbouring month unless other
 * dates are shown. Subclasses restyle it through setEnabled() and generateBackground.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.CheckedTextView;

import java.text.DateFormat;

public class DayView extends CheckedTextView {
    private static final int FADE_MS = 200;

    private final CalendarDay date;
    protected boolean isInRange = true;
    protected boolean isInMonth = true;
    protected boolean showOtherDates;
    protected boolean isDecoratedDisabled;

    public DayView(Context context, CalendarDay day) {
        super(context);
        date = day;
        setGravity(Gravity.CENTER);
        setFormatter(MonthView.defaultDayFormat());
        setSelectionColor(MaterialCalendarView.DEFAULT_SELECTION_COLOR);
    }

    public CalendarDay getDate() {
        return date;
    }

    public boolean isInMonth() {
        return isInMonth;
    }

    public void setupSelection(boolean showOtherDates, boolean inRange, boolean inMonth) {
        this.showOtherDates = showOtherDates;
        this.isInRange = inRange;
        this.isInMonth = inMonth;
        setEnabled();
    }

    /** Applies the state that setupSelection and the decorators gave. */
    protected void setEnabled() {
        boolean shown = isInMonth || showOtherDates;
        super.setEnabled(isInRange && !isDecoratedDisabled && shown);
        setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    void setSelectionColor(int color) {
        setBackground(generateBackground(color, FADE_MS));
    }

    void setFormatter(DateFormat format) {
        setText(format.format(date.getDate()));
    }

    /** Text in textColor, on the selection circle in selectedTextColor, dimmed while disabled. */
    void setTextColors(int textColor, int selectedTextColor) {
        int dimmed = (textColor & 0x00FFFFFF) | 0x4C000000;
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {}},
                new int[]{selectedTextColor, dimmed, textColor}));
    }

    protected Drawable generateBackground(int color, int fadeTime) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.setExitFadeDuration(fadeTime);
        drawable.addState(new int[]{android.R.attr.state_checked}, generateCircleDrawable(color));
        drawable.addState(new int[]{android.R.attr.state_activated},
                generateCircleDrawable((color & 0x00FFFFFF) | 0x50000000));
        drawable.addState(new int[]{android.R.attr.state_pressed}, generateRippleDrawable(color));
        drawable.addState(new int[0], generateCircleDrawable(Color.TRANSPARENT));
        return drawable;
    }

    /** A filled circle as wide as the shorter side of the cell, centred in it. */
    protected static Drawable generateCircleDrawable(int color) {
        return new CircleDrawable(color);
    }

    protected static Drawable generateRippleDrawable(int color) {
        return new RippleDrawable(ColorStateList.valueOf(color), null, generateCircleDrawable(Color.WHITE));
    }

    private static final class CircleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int colorAlpha;

        CircleDrawable(int color) {
            paint.setColor(color);
            colorAlpha = Color.alpha(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(colorAlpha * alpha / 255);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
