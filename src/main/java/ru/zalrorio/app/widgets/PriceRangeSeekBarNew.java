/*
 * Draws a two-thumb price range bar and keeps the price filter of an attached PriceFilterDialog in
 * step with it. The constructor loads the thumb bitmap and colours, and init sets bounds, sizes
 * and the bar rectangle. Each draw paints the track, the highlighted span and the thumbs, then
 * writes the scaled prices into the dialog's criteria and price label. updateRange applies new
 * absolute bounds and requests a redraw.
 */
package ru.zalrorio.app.widgets;

import listeners.GlobalLayoutListener;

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
import android.view.ViewConfiguration;

import common.CabinClassMapper;

import app.filter.PriceFilterDialog;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;

public class PriceRangeSeekBarNew extends PriceRangeSeekBar {
	public GlobalLayoutListener listener;
	
	public final Bitmap thumbBitmap;
	/**
	 * Subtracted in drawThumb so that each thumb bitmap is centred on the pixel of its value.
	 */
	public final float bitmapHalfWidth;

	public final int highlightColor;

	public PriceRangeSeekBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.range_seekbar_slider);
		bitmapHalfWidth = 0.5f * thumbBitmap.getWidth();
		
		highlightColor = getResources().getColor(R.color.date_picker_color);

		barColor = 0xFFCAD6DA;
	}

	@Override
	public final void init(Context context, AttributeSet attrs) {
		this.context = context;
		
		if (attrs == null) {
			absoluteMinValue = 0;
			absoluteMaxValue = 100;
			updateValues();
		} else {
			// Index 1 holds the minimum (default 0), index 0 the maximum (default 100) and index 2
			// the single-thumb flag (default false).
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
		
		// Only the vertical extent lasts; draw overwrites left and right on every frame from the
		// current width.
		barRect = new RectF(sidePadding, padding - barH / 2.0f, getWidth() - sidePadding, padding + barH / 2.0f);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}
	
	@Override
	public final void draw(Canvas canvas) {
		Paint paint = this.paint;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(defaultColor);
		paint.setAntiAlias(true);
		
		paint.setColor(barColor);
		// For example, with padding 16 px and width 1000 px the inset is 46, so the track spans 46
		// to 954 px.
		this.sidePadding = (float)(padding + 0.03d * getWidth());
		barRect.left = sidePadding;
		barRect.right = getWidth() - sidePadding;
		canvas.drawRect(barRect, paint);
		
		if (getSelectedMinValue().equals(getAbsoluteMinValue()) && getSelectedMaxValue().equals(getAbsoluteMaxValue())) {
		}

		// The rectangle is reused: its edges move to the selected positions and it is drawn again
		// in the highlight colour.
		barRect.left = valueToPixel(normalizedMin);
		barRect.right = valueToPixel(normalizedMax);

		paint.setColor(highlightColor);
		canvas.drawRect(barRect, paint);

		if (!singleThumb) {
			float minX = valueToPixel(normalizedMin);
			CabinClassMapper.compare(1, pressedThumb);
			drawThumb(minX, canvas);
		}
		float maxX = valueToPixel(normalizedMax);
		CabinClassMapper.compare(2, pressedThumb);
		drawThumb(maxX, canvas);

		paint.setColor(defaultColor);
		
		// The criteria are written on every draw, not only on change, so the dialog's minPrice and
		// maxPrice match what is shown. The listener must be a PriceFilterDialog and the selected
		// values must be Integers, or the casts throw.
		if(listener != null) {
			float min = (Integer) getSelectedMinValue();
			float max = (Integer) getSelectedMaxValue();
			
			PriceFilterDialog dialog = (PriceFilterDialog) listener;
			TourCriteria criteria = dialog.criteria;
			// slider steps are in units of 500 roubles
			int priceFrom = criteria.minPrice = (int) min * 500;
			int priceTo = criteria.maxPrice = (int) max * 500;
			// %,d groups digits by the default locale: slider values 3 and 10 give 1500 and 5000,
			// shown as 1,500 - 5,000 where the grouping mark is a comma.
			dialog.priceLabel.setText(String.format("%,d", priceFrom) + " - " + String.format("%,d", priceTo) + " \u0440\u0443\u0431.");
		}
	}
	
	public final void drawThumb(float pixelX, Canvas canvas) {
		int top = textSize + AnalyticsHelper.dpToPx(8, context) + thumbPadding;

		// Vertically the thumb starts at 15% of top; with textSize 40 px and both insets 16 px
		// that is 0.15 × 72 = 10.8 px.
		canvas.drawBitmap(thumbBitmap, pixelX - bitmapHalfWidth, 0.15f * top, paint);
	}
	
	public void setOnSeekBarChangeListener(GlobalLayoutListener l) {
		listener = l;	
		
		// barColor is set again here, so it has this colour after a listener is attached even if
		// it was changed in between.
		barColor = 0xFFCAD6DA;
	}

	/** Takes up bounds the screen assigned to absoluteMinValue and absoluteMaxValue, and redraws. */
	public final void updateRange() {
		updateValues();
		invalidate();
	}
}
