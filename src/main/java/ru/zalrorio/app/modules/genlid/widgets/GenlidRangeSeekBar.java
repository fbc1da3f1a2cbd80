/*
 * Range seek bar with a custom look. It has a 2 dp line whose grey track is inset by 3% of the
 * width, a coloured segment between the thumbs, a fixed label on the left and the current min-max
 * text aligned right. draw replaces the superclass drawing without calling it. NumberType maps
 * boxed number classes to an enum and back.
 */
package ru.zalrorio.app.modules.genlid.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.yahoo.mobile.client.android.util.PixelUtil;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.math.BigDecimal;

public class GenlidRangeSeekBar<T extends Number> extends RangeSeekBar {
    public GenlidRangeSeekBar(Context context) {
        super(context);
        LINE_HEIGHT_IN_DP = 2;
    }

    public GenlidRangeSeekBar(Context context, AttributeSet attrs){
        super(context, attrs);
        LINE_HEIGHT_IN_DP = 2;
    }

    public GenlidRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LINE_HEIGHT_IN_DP = 2;
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // Both fields are set before super.init so the superclass initialisation reads these
        // values. LINE_HEIGHT_IN_DP is also reassigned in each constructor and at the start of
        // draw.
        LINE_HEIGHT_IN_DP = 2;
        OFFSET = 0.035;
        super.init(context, attrs);
    }

    @Override
    public void draw(Canvas canvas){
        LINE_HEIGHT_IN_DP = 2;


        paint.setTextSize(mTextSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mTextColor);
        paint.setAntiAlias(true);

        paint.setColor(Color.LTGRAY);
        // The track inset grows with the width: for a 1000 px wide view it is INITIAL_PADDING plus
        // 30 px on each side.
        padding = (float) (INITIAL_PADDING + getWidth() * 0.03);
        mRect.left = padding;
        mRect.right = getWidth() - padding;
        canvas.drawRect(mRect, paint);

        final boolean selectedValuesAtMaxEnd = getSelectedMinValue().equals(getAbsoluteMinValue())
                && getSelectedMaxValue().equals(getAbsoluteMaxValue());

        int color = DEFAULT_COLOR;
        mRect.left = normalizedToScreen(normalizedMinValue);
        mRect.right =normalizedToScreen(normalizedMaxValue);
        paint.setColor(0xFF059BCE);
        canvas.drawRect(mRect, paint);


        // Thumbs are drawn after both bars so they sit on top; in single-thumb mode only the max
        // thumb appears.
        if (!mSingleThumb) {
            drawThumb(normalizedToScreen(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas,
                    selectedValuesAtMaxEnd);
        }

        // draw maximum thumb
        drawThumb(normalizedToScreen(normalizedMaxValue), Thumb.MAX.equals(pressedThumb), canvas, selectedValuesAtMaxEnd);

        // mTextSize is overwritten with 14 dp on every draw, so the text size applied at the start
        // of draw is whatever value mTextSize held before this pass.
        mTextSize = PixelUtil.dpToPx(mContext, 14);
        paint.setTextSize(mTextSize);
        paint.setColor(mTextColor);

        String value;


        value = "Количество ночей";
        paint.setColor(0xFF1F2426);
        canvas.drawText(value, PixelUtil.dpToPx(mContext, 15), mDistanceToTop + mTextSize, paint);

        // For selected values 3 and 7 this reads "3-7". Its width is measured after the text size
        // is set, which places its right edge 15 dp from the view's edge.
        value = String.valueOf(getSelectedMinValue()) + "-" + String.valueOf(getSelectedMaxValue());
        paint.setColor(0xFFBBBBBD);
        canvas.drawText(value, getWidth() - paint.measureText(value) - PixelUtil.dpToPx(mContext, 15), mDistanceToTop + mTextSize, paint);

    }

    public enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Tests the boxed types in order and throws IllegalArgumentException for any other Number
         * subclass. A null value fails every instanceof check and then throws NullPointerException
         * at getClass.
         */
        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        /**
         * Narrowing casts truncate toward zero and wrap: 3.9 becomes Integer 3, and 300.0 as BYTE
         * becomes 44. BIG_DECIMAL goes through BigDecimal.valueOf, which uses the Double.toString
         * form, so 0.1 stays 0.1.
         */
        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    return Long.valueOf((long) value);
                case DOUBLE:
                    return value;
                case INTEGER:
                    return Integer.valueOf((int) value);
                case FLOAT:
                    return Float.valueOf((float) value);
                case SHORT:
                    return Short.valueOf((short) value);
                case BYTE:
                    return Byte.valueOf((byte) value);
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

}
