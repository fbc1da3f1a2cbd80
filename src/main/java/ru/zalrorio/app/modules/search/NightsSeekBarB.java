/*
 * Draws a range slider with its own look over RangeSeekBar's state: a full track, the selected
 * range in DEFAULT_COLOR, the thumbs, and a centred caption reading mFirst, "от", the minimum,
 * "до", the maximum, then mLast. Vertical positions are the base class offsets scaled by fixed
 * factors, 1.6 for the track and 1.9 for the thumbs, and onMeasure makes the view one and a half
 * times its usual height to leave room for them. The inherited padding field is reassigned on
 * every draw from the current width.
 */
package ru.zalrorio.app.modules.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yahoo.mobile.client.android.util.PixelUtil;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

public class NightsSeekBarB extends RangeSeekBar {

    /**
     * Track thickness in dp, before the 1.6 vertical scaling below enlarges it.
     */
    protected int LINE_HEIGHT_IN_DP = 2;

    public NightsSeekBarB(Context context) {
        super(context);
    }

    public NightsSeekBarB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightsSeekBarB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void draw(Canvas canvas) {

        final float lineHeight = PixelUtil.dpToPx(mContext, LINE_HEIGHT_IN_DP);

        // Left and right are overwritten a few lines down, so only top and bottom matter here;
        // both edges are scaled by 1.6 after centring, which moves the band down and thickens it,
        // e.g. a centre of 40 px with a 4 px line gives 38 to 42, then 60.8 to 67.2.
        mRect = new RectF(
                padding,
                (float)((mTextOffset + thumbHalfHeight - lineHeight / 2)*1.6),
                getWidth() - padding,
                (float)((mTextOffset + thumbHalfHeight + lineHeight / 2)* 1.6)
        );

        paint.setTextSize(mTextSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mTextColor);
        paint.setAntiAlias(true);
        float textOffset = mTextOffset + thumbHalfHeight + mTextSize / 3;

        // draw full range line
        paint.setColor(mLineColor);
        // Padding is INITIAL_PADDING plus 3% of the width, so a 1000 px wide view gets
        // INITIAL_PADDING + 30 px on each side.
        padding = (float)(INITIAL_PADDING  + getWidth()*0.03);
        mRect.left = padding;
        mRect.right = getWidth() - padding;
        canvas.drawRect(mRect, paint);

        // draw seek bar active range line
        final boolean areSelectedValuesDefault = getSelectedMinValue().equals(getAbsoluteMinValue())
                && getSelectedMaxValue().equals(getAbsoluteMaxValue());

        final int colorToUseForButtonsAndHighlightedLine = DEFAULT_COLOR;

        // The active range is painted over the full track, between the screen positions of the two
        // normalized values.
        mRect.left = normalizedToScreen(normalizedMinValue);
        mRect.right = normalizedToScreen(normalizedMaxValue);

        paint.setColor(colorToUseForButtonsAndHighlightedLine);
        canvas.drawRect(mRect, paint);

        // draw minimum thumb
        if (!mSingleThumb) {
            drawThumb(normalizedToScreen(normalizedMinValue),
                    Thumb.MIN.equals(pressedThumb),
                    canvas,areSelectedValuesDefault);
        }
        // draw maximum thumb
        drawThumb(normalizedToScreen(normalizedMaxValue),
                Thumb.MAX.equals(pressedThumb),
                canvas,areSelectedValuesDefault);

        paint.setTextSize(mTextSize);


        paint.setColor(mTextColor);
        PixelUtil.dpToPx(getContext(), 30);

        String textTitle = mFirst + " от " + String.valueOf(getSelectedMinValue());
        String textTitle2 = " до " + String.valueOf(getSelectedMaxValue()) + " " + mLast;
        String textTitle3 = textTitle + textTitle2;

        // centre the whole caption, then place each part after the previous one
        float allText = (getWidth() - paint.measureText(textTitle3)) / 2;
        // Each piece starts where the previous one ends; if the whole caption measures 300 px in a
        // 1000 px view, drawing begins at 350 px.
        float begin = allText;
        float center = begin + paint.measureText(mFirst + " от ");
        float to = center + paint.measureText(String.valueOf(getSelectedMinValue()));
        float last = to + paint.measureText(" до ");
        float last2 = last + paint.measureText(String.valueOf(getSelectedMaxValue()));


        // Labels are translucent white and the two numbers opaque white, all on the same baseline
        // at mDistanceToTop + mTextSize.
        paint.setColor(0x90ffffff);
        canvas.drawText(mFirst + " от ",begin, mDistanceToTop + mTextSize, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(getSelectedMinValue()),center,mDistanceToTop + mTextSize,paint);
        paint.setColor(0x90ffffff);
        canvas.drawText(" до ",to,mDistanceToTop + mTextSize,paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(getSelectedMaxValue()),last,mDistanceToTop + mTextSize,paint);
        paint.setColor(0x90ffffff);
        canvas.drawText(" " + mLast,last2,mDistanceToTop + mTextSize,paint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width mode the view asks for 200 px.
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Thumb height plus 50 dp, capped by the parent's height; e.g. a 60 px thumb with 50 dp at
        // 100 px gives 160, or 120 under a 120 px limit.
        int height = thumbImage.getHeight() + PixelUtil.dpToPx(getContext(), 50);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // The 1.5 factor is applied after the cap, so a 120 px limit yields a measured height of
        // 180.
        setMeasuredDimension(width, (int) ((int)height * 1.5));
    }

    @Override
    protected void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean areSelectedValuesDefault){
        // The pressed bitmap replaces the normal one; each thumb is centred on screenCoord
        // horizontally, with its top fixed at 1.9 times mTextOffset.
        canvas.drawBitmap(pressed ? thumbPressedImage : thumbImage,
                screenCoord - thumbHalfWidth,
                (float)(mTextOffset * 1.9f),
                paint);
    }

}
