/*
 * Stand-in for the forked RangeSeekBar (com.yahoo.mobile.client.android.util.rangeseekbar). The published
 * rangeseekbar-library 0.1.0 is served, but the app's fork opened its drawing state to subclasses (protected, non-final
 * fields and methods the app's bars override and read) and added setTexts, setThumbImage, setDateScreen, setTextColor,
 * setLineColor and an assignable DEFAULT_COLOR, none of which can be added to the published class from outside; so
 * this stand-in replaces it wholly, with the served artifact left out of the build.
 * A two-thumb bar over a range of numbers [absolute min, absolute max]: the user drags either thumb, the thumbs can't
 * cross, and the listener hears the selected values when a drag ends. It draws a track, the selected segment in
 * DEFAULT_COLOR, the thumbs, and above them the caption "<first> от <min> до <max> <last>" once setTexts has given
 * its words (else each selected value over its thumb). setDateScreen switches to the date screens' larger caption.
 */
package com.yahoo.mobile.client.android.util.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.math.BigDecimal;

public class RangeSeekBar<T extends Number> extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /** Colour of the selected segment; callers assign it per bar. */
    public int DEFAULT_COLOR = 0xFF059BCE;

    /** Height of the track in dp; read by init, so a subclass sets it before super.init. */
    protected int LINE_HEIGHT_IN_DP = 1;
    /** Side inset of the track as a share of the width, added to INITIAL_PADDING. */
    protected double OFFSET = 0.03;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Context mContext;
    protected Bitmap thumbImage = makeDefaultThumb();
    protected Bitmap thumbPressedImage = thumbImage;
    protected float thumbWidth = thumbImage.getWidth();
    protected float thumbHalfWidth = thumbWidth / 2f;
    protected float thumbHalfHeight = thumbImage.getHeight() / 2f;
    protected float INITIAL_PADDING = dp(8) + thumbHalfWidth;
    protected float padding;
    // Public: the price filter screen sets the bounds of its bar itself, then has the bar take them up.
    public T absoluteMinValue;
    public T absoluteMaxValue;
    protected double normalizedMinValue = 0d;
    protected double normalizedMaxValue = 1d;
    protected Thumb pressedThumb;
    protected boolean mSingleThumb;
    protected int mTextSize = sp(14);
    protected int mTextColor = 0xFF1F2426;
    protected int mLineColor = Color.LTGRAY;
    protected int mDistanceToTop = dp(8);
    protected int mTextOffset;
    protected RectF mRect = new RectF();
    protected int mScaledTouchSlop;
    protected String mFirst;
    protected String mLast;

    private double absoluteMinValuePrim;
    private double absoluteMaxValuePrim;
    private OnRangeSeekBarChangeListener<T> listener;
    private boolean dateScreen;
    private float downMotionX;
    private boolean dragging;

    public RangeSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Sets the bar up: range 0..100 and the track's rectangle. The thumb and the text sizes are set before it runs,
     * so a subclass that replaces init keeps them.
     */
    @SuppressWarnings("unchecked")
    protected void init(Context context, AttributeSet attrs) {
        mContext = context;
        absoluteMinValue = (T) Integer.valueOf(0);
        absoluteMaxValue = (T) Integer.valueOf(100);
        updateValues();
        updateGeometry();
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Reads a bound from a styled attribute: a float where the attribute holds one, else an Integer. */
    @SuppressWarnings("unchecked")
    protected T readNumber(TypedArray a, int index, int defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) return (T) Integer.valueOf(defaultValue);
        if (value.type == TypedValue.TYPE_FLOAT) return (T) Float.valueOf(a.getFloat(index, defaultValue));
        return (T) Integer.valueOf(a.getInt(index, defaultValue));
    }

    /** Takes up new absolute bounds assigned to absoluteMinValue and absoluteMaxValue. */
    protected void updateValues() {
        absoluteMinValuePrim = absoluteMinValue.doubleValue();
        absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        updateValues();
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        setNormalizedMinValue(range() == 0 ? 0d : valueToNormalized(value));
    }

    public void setSelectedMaxValue(T value) {
        setNormalizedMaxValue(range() == 0 ? 1d : valueToNormalized(value));
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /** The words before and after the selected range in the caption ("Туров" ... "ночей"). */
    public void setTexts(String first, String last) {
        mFirst = first;
        mLast = last;
        invalidate();
    }

    /** One image for both thumbs, pressed or not. */
    public void setThumbImage(Bitmap bitmap) {
        setThumbBitmaps(bitmap);
        updateGeometry();
        requestLayout();
        invalidate();
    }

    /** The date screens' look: a larger caption over the bar. */
    public void setDateScreen() {
        dateScreen = true;
        mTextSize = sp(18);
        updateGeometry();
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setLineColor(int color) {
        mLineColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = mTextOffset + thumbImage.getHeight() + dp(dateScreen ? 8 : 4);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        padding = (float) (INITIAL_PADDING + w * OFFSET);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mTextSize);
        padding = (float) (INITIAL_PADDING + getWidth() * OFFSET);

        paint.setColor(mLineColor);
        mRect.left = padding;
        mRect.right = getWidth() - padding;
        canvas.drawRect(mRect, paint);

        paint.setColor(DEFAULT_COLOR);
        mRect.left = normalizedToScreen(normalizedMinValue);
        mRect.right = normalizedToScreen(normalizedMaxValue);
        canvas.drawRect(mRect, paint);

        boolean atLimits = getSelectedMinValue().equals(getAbsoluteMinValue())
                && getSelectedMaxValue().equals(getAbsoluteMaxValue());
        if (!mSingleThumb) {
            drawThumb(normalizedToScreen(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas, atLimits);
        }
        drawThumb(normalizedToScreen(normalizedMaxValue), Thumb.MAX.equals(pressedThumb), canvas, atLimits);

        paint.setColor(mTextColor);
        float baseline = mDistanceToTop + mTextSize;
        String min = String.valueOf(getSelectedMinValue());
        String max = String.valueOf(getSelectedMaxValue());
        if (mFirst != null || mLast != null) {
            String caption = (mFirst == null ? "" : mFirst + " ") + "от " + min + " до " + max
                    + (mLast == null ? "" : " " + mLast);
            canvas.drawText(caption, (getWidth() - paint.measureText(caption)) / 2f, baseline, paint);
        } else {
            if (!mSingleThumb) {
                float x = normalizedToScreen(normalizedMinValue) - paint.measureText(min) / 2f;
                canvas.drawText(min, x, baseline, paint);
            }
            float x = normalizedToScreen(normalizedMaxValue) - paint.measureText(max) / 2f;
            canvas.drawText(max, x, baseline, paint);
        }
    }

    /** Draws a thumb centred on screenCoord, its top at mTextOffset. */
    protected void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean areSelectedValuesDefault) {
        canvas.drawBitmap(pressed ? thumbPressedImage : thumbImage, screenCoord - thumbHalfWidth, mTextOffset, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMotionX = event.getX();
                pressedThumb = evalPressedThumb(downMotionX);
                if (pressedThumb == null) return super.onTouchEvent(event);
                setPressed(true);
                dragging = true;
                trackTouchEvent(event);
                claimDrag();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) return true;
                if (!dragging && Math.abs(event.getX() - downMotionX) > mScaledTouchSlop) {
                    dragging = true;
                    claimDrag();
                }
                if (dragging) trackTouchEvent(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    trackTouchEvent(event);
                }
                boolean held = pressedThumb != null;
                dragging = false;
                pressedThumb = null;
                setPressed(false);
                invalidate();
                if (held && listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return true;
        }
    }

    private void trackTouchEvent(MotionEvent event) {
        double value = screenToNormalized(event.getX());
        if (Thumb.MIN.equals(pressedThumb) && !mSingleThumb) {
            setNormalizedMinValue(value);
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(value);
        }
    }

    private void claimDrag() {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
    }

    /** The thumb under x, or null. Where both are under it they sit together: MIN in the right half, else MAX. */
    private Thumb evalPressedThumb(float x) {
        boolean onMin = !mSingleThumb && Math.abs(x - normalizedToScreen(normalizedMinValue)) <= thumbHalfWidth;
        boolean onMax = Math.abs(x - normalizedToScreen(normalizedMaxValue)) <= thumbHalfWidth;
        if (onMin && onMax) return x / getWidth() > 0.5f ? Thumb.MIN : Thumb.MAX;
        if (onMin) return Thumb.MIN;
        if (onMax) return Thumb.MAX;
        return null;
    }

    protected float normalizedToScreen(double normalized) {
        return (float) (padding + normalized * (getWidth() - 2 * padding));
    }

    private double screenToNormalized(float x) {
        int width = getWidth();
        if (width <= 2 * padding) return 0d;
        double result = (x - padding) / (width - 2 * padding);
        return Math.min(1d, Math.max(0d, result));
    }

    private void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    private void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    private double range() {
        return absoluteMaxValuePrim - absoluteMinValuePrim;
    }

    private double valueToNormalized(T value) {
        return (value.doubleValue() - absoluteMinValuePrim) / range();
    }

    /** A value of the same number type as the range's bounds; whole-number types are rounded. */
    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double v = absoluteMinValuePrim + normalized * range();
        Number n;
        if (absoluteMinValue instanceof Integer) n = (int) Math.round(v);
        else if (absoluteMinValue instanceof Long) n = Math.round(v);
        else if (absoluteMinValue instanceof Short) n = (short) Math.round(v);
        else if (absoluteMinValue instanceof Byte) n = (byte) Math.round(v);
        else if (absoluteMinValue instanceof Float) n = (float) v;
        else if (absoluteMinValue instanceof BigDecimal) n = BigDecimal.valueOf(v);
        else n = v;
        return (T) n;
    }

    private void setThumbBitmaps(Bitmap bitmap) {
        thumbImage = bitmap;
        thumbPressedImage = bitmap;
        thumbWidth = bitmap.getWidth();
        thumbHalfWidth = thumbWidth / 2f;
        thumbHalfHeight = bitmap.getHeight() / 2f;
        INITIAL_PADDING = dp(8) + thumbHalfWidth;
    }

    /** Caption on top, thumbs below it, the track through the thumbs' middle. */
    private void updateGeometry() {
        mTextOffset = mDistanceToTop + mTextSize + dp(8);
        float lineHeight = dp(LINE_HEIGHT_IN_DP);
        float centre = mTextOffset + thumbHalfHeight;
        mRect.set(padding, centre - lineHeight / 2f, getWidth() - padding, centre + lineHeight / 2f);
    }

    private Bitmap makeDefaultThumb() {
        int size = dp(24);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 1, p);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(Math.max(1, dp(1)));
        p.setColor(Color.GRAY);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - dp(1), p);
        return bitmap;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private int sp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics()));
    }
}
