package rangeseekbar;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The price bar (ru.zalrorio.app.widgets.PriceRangeSeekBar) as the nights and price bars that draw
 * themselves see it: their drawing state under their own names. They set these fields in init and
 * draw; the bar's touch handling reads its own, so the two are kept in step at each touch and
 * each change of the selected values.
 * The fields have no initial values on purpose: init runs from the superclass constructor, before
 * field initializers here would run, and would be overwritten by them.
 */
public abstract class PriceRangeSeekBar extends ru.zalrorio.app.widgets.PriceRangeSeekBar {
    protected Context context;
    /** Track colour. */
    protected int barColor;
    /** Track height in dp. */
    protected int barHeight;
    protected RectF barRect;
    /** Text colour. */
    protected int defaultColor;
    protected int textSize;
    /** Distance of the thumbs from the top, over the text. */
    protected int thumbPadding;
    protected int topOffset;
    protected int touchSlop;
    protected boolean singleThumb;
    /** Side inset of the track before the share of the width is added. */
    protected float padding;
    /** Side inset of the track as drawn. */
    protected float sidePadding;
    /** Selected range as shares of the whole range, 0..1. */
    protected double normalizedMin;
    protected double normalizedMax;

    public PriceRangeSeekBar(Context context) {
        super(context);
        syncFromBar();
    }

    public PriceRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        syncFromBar();
    }

    public PriceRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        syncFromBar();
    }

    /** Screen x of a share of the range. */
    protected float valueToPixel(double normalized) {
        return normalizedToScreen(normalized);
    }

    /** The selected range as the bar holds it. */
    private void syncFromBar() {
        normalizedMin = normalizedMinValue;
        normalizedMax = normalizedMaxValue;
    }

    /** What the subclass set up, for the bar's touch handling. */
    private void syncToBar() {
        if (sidePadding > 0) {
            super.padding = sidePadding;
        }
        if (padding > 0) {
            INITIAL_PADDING = padding;
        }
        mSingleThumb = singleThumb;
        if (touchSlop > 0) {
            mScaledTouchSlop = touchSlop;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        syncToBar();
        boolean handled = super.onTouchEvent(event);
        syncFromBar();
        return handled;
    }

    @Override
    public void setRangeValues(Number minValue, Number maxValue) {
        super.setRangeValues(minValue, maxValue);
        syncFromBar();
    }

    @Override
    public void setSelectedMinValue(Number value) {
        super.setSelectedMinValue(value);
        syncFromBar();
    }

    @Override
    public void setSelectedMaxValue(Number value) {
        super.setSelectedMaxValue(value);
        syncFromBar();
    }

    @Override
    protected void updateValues() {
        super.updateValues();
        syncFromBar();
    }
}
