/*
 * Draws a two-thumb range bar for choosing a number of nights and shows the chosen span as a text
 * label. init sets the bounds, sizes and bar rectangle in fields shared with PriceRangeSeekBar.
 * Each draw paints the track, the highlighted span and the thumbs. When the selection has changed,
 * draw also rewrites the label of the attached NightsPickerDialog, which must be the object passed
 * to setOnSeekChangeListener, because draw casts it.
 */
package ru.zalrorio.app.widgets;

import app.base.RangeChangeListener;

import util.AnalyticsHelper;

import rangeseekbar.SearchState;
import rangeseekbar.PriceRangeSeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import common.CabinClassMapper;

import app.search6.NightsPickerDialog;

import app.mapping.CharAppender;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class RangeSeekBarNightsHot extends PriceRangeSeekBar {
	public RangeChangeListener listener;
	
	public final Bitmap thumbBitmap;

	public final int highlightColor;

	/**
	 * The selection last written to the label; draw compares against these so the label is set
	 * only when a thumb moves, not on every frame.
	 */
	public int lastMinValue, lastMaxValue;

	public RangeSeekBarNightsHot(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.range_seekbar_slider_nights);
		highlightColor = getResources().getColor(R.color.date_picker_color);
	}

	@Override
	public final void init(Context context, AttributeSet attrs) {
		this.context = context;
		
		// Without XML attributes the bounds are 0..100. With attributes, index 1 gives the minimum
		// (default 0), index 0 the maximum (default 100) and index 2 the single-thumb flag
		// (default false).
		if (attrs == null) {
			absoluteMinValue = 0;
			absoluteMaxValue = 100;
			updateValues();
		} else {
			TypedArray a = getContext().obtainStyledAttributes(attrs, SearchState.rangeSeekBarAttrs, 0, 0);
			Number minValue = readNumber(a, 1, 0);
			Number maxValue = readNumber(a, 0, 100);
			absoluteMinValue = minValue;
			absoluteMaxValue = maxValue;
			updateValues();

			singleThumb = a.getBoolean(2, false);
			a.recycle();
		}
		
		updateValues();
		
		padding = AnalyticsHelper.dpToPx(8, context);

		textSize = AnalyticsHelper.dpToPx(20, context);
		thumbPadding = AnalyticsHelper.dpToPx(8, context);

		float barH = AnalyticsHelper.dpToPx(barHeight, context);
		float itemPadding = AnalyticsHelper.dpToPx(8, context);
		float padding = 0 + topOffset;
		
		// Only the vertical extent, centred on topOffset with height barH, lasts; draw overwrites
		// left and right on every frame from the current width.
		barRect = new RectF(sidePadding, padding - barH / 2.0f, getWidth() - sidePadding, padding + barH / 2.0f);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	
	@Override
	public final void draw(Canvas canvas) {
		Paint paint = this.paint;
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(defaultColor);
		paint.setAntiAlias(true);
		
		paint.setColor(barColor);
		// The side inset grows with the view: with padding 16 px and width 1000 px it is 16 + 30 =
		// 46, so the track runs from 46 to 954 px.
		this.sidePadding = (float)(padding + 0.03d * getWidth());
		barRect.left = sidePadding;
		barRect.right = getWidth() - sidePadding;
		canvas.drawRect(barRect, paint);
		
		if (getSelectedMinValue().equals(getAbsoluteMinValue()) && getSelectedMaxValue().equals(getAbsoluteMaxValue())) {
		}

		// The same rectangle is reused for the highlight: its edges move to the two selected
		// positions and it is drawn over the track.
		barRect.left = valueToPixel(normalizedMin);
		barRect.right = valueToPixel(normalizedMax);

		paint.setColor(highlightColor);
		canvas.drawRect(barRect, paint);

		// In single-thumb mode only the upper thumb is drawn.
		if (!singleThumb) {
			float minX = valueToPixel(normalizedMin);
			CabinClassMapper.compare(1, pressedThumb);
			drawThumb(minX, canvas);
		}
		float maxX = valueToPixel(normalizedMax);
		CabinClassMapper.compare(2, pressedThumb);
		drawThumb(maxX, canvas);
		
		paint.setTextSize(textSize);
		paint.setColor(defaultColor);
		
		float textSize2 = AnalyticsHelper.dpToPx(30, getContext());
		
		final float smallFontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		final float bigFontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());

		paint.setTextSize(smallFontSize);
		paint.setColor(0xA0FFFFFF);
		paint.setTypeface(UIManager.primaryTypeface);
		
		paint.setTextSize(bigFontSize);
		paint.setColor(0xFFFFFFFF);
		paint.setTypeface(UIManager.secondaryTypeface);

		// The selected values pass through their string form, so they must print as plain whole
		// numbers such as 7.
		int min = Integer.valueOf("" + getSelectedMinValue());
		int max = Integer.valueOf("" + getSelectedMaxValue());
		
		if(min != lastMinValue || max != lastMaxValue) {
			// With no listener the last values stay unchanged, so the label is written on the
			// first draw after a listener is attached.
			if(listener != null) {
				((NightsPickerDialog)listener).nightsLabel.setText(CharAppender.concat(min, max, "от ", " до ", " ночей"));
				lastMinValue = min;
				lastMaxValue = max;
			}
		}
	}
	
	/**
	 * The thumb's top edge sits at 15% of top. With textSize 40 px and both insets 16 px, top is
	 * 72 and the bitmap starts at 10.8 px; horizontally it is shifted left by thumbHalfWidth.
	 */
	public final void drawThumb(float pixelX, Canvas canvas) {
		int top = textSize + AnalyticsHelper.dpToPx(8, context) + thumbPadding;

		canvas.drawBitmap(thumbBitmap, pixelX - thumbHalfWidth, 0.15f * top, paint);
	}
	
	public void setOnSeekChangeListener(RangeChangeListener l) {
		listener = l;	
	}

}
