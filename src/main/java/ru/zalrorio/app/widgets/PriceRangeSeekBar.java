/*
 * A RangeSeekBar that draws with its own handle bitmap and a translucent line colour. Each draw
 * paints the full background line, then the selected range in DEFAULT_COLOR, then the thumbs. It
 * then reports the selected minimum and maximum to the listener. Drawing reuses the base class's
 * paint, mRect, padding and normalized values, so each step sets the colour and the left and right
 * edges it needs before painting.
 */
package ru.zalrorio.app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import ru.zalrorio.app.R;
import ru.zalrorio.app.interfaces.OnSeekBarChangeListener;

/**
 * Класс, наследующийся {@link com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar},
 * прикрывает {@link com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar} для изменения ряда его визульных свойств
 * и сообщает слушателю о выбранном диапазоне
 * Аналогичное прикрытие реализуется в {@link ru.zalrorio.app.widgets.HotToursSeekBar}
 */
public class PriceRangeSeekBar extends RangeSeekBar {
	/**
	 * These fields hide the base class fields of the same names: code in this class uses the
	 * handle bitmap, while RangeSeekBar's own methods keep reading their own fields.
	 */
	protected Bitmap thumbImage = null;
	protected final float thumbWidth;
	protected final float thumbHalfWidth;

	public PriceRangeSeekBar(Context context) {
		super(context);

		thumbImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.handle);

		// The bitmap's pixel width; half of it centres a thumb on its coordinate, e.g. a 40 px
		// handle is drawn 20 px left of the point.
		thumbWidth = thumbImage.getWidth();
		thumbHalfWidth = 0.5f * thumbWidth;

		// ARGB colour with alpha 0x4D, roughly 30 percent opacity, used for the background line.
		mLineColor = 0x4D1D1D26;

	}

	public PriceRangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		thumbImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.handle);

		thumbWidth = thumbImage.getWidth();
		thumbHalfWidth = 0.5f * thumbWidth;

		mLineColor = 0x4D1D1D26;

	}

	public PriceRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		thumbImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.handle);

		thumbWidth = thumbImage.getWidth();
		thumbHalfWidth = 0.5f * thumbWidth;

		mLineColor = 0x4D1D1D26;

	}

	private OnSeekBarChangeListener mChangeListener;

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		mChangeListener = listener;
		// The line colour is set again here, so it is restored after any change made between
		// construction and this call.
		mLineColor = 0x4D1D1D26;
	}

	@Override
	public void draw(final Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(mTextColor);
		paint.setAntiAlias(true);

		// draw seek bar background line
		paint.setColor(mLineColor);
		// Inset is INITIAL_PADDING plus 3 percent of the width, e.g. width 1000 gives
		// INITIAL_PADDING + 30; mRect's top and bottom are left as the base class set them.
		padding = (float) (INITIAL_PADDING + getWidth() * 0.03);
		mRect.left = padding;
		mRect.right = getWidth() - padding;
		canvas.drawRect(mRect, paint);

		final boolean selectedValuesAreDefault = (getSelectedMinValue()
				.equals(getAbsoluteMinValue()) && getSelectedMaxValue().equals(
				getAbsoluteMaxValue()));

		// The active range is always drawn in DEFAULT_COLOR, whatever the selection.
		int colorToUseForButtonsAndHighlightedLine = DEFAULT_COLOR;

		// draw seek bar active range line
		mRect.left = normalizedToScreen(normalizedMinValue);
		mRect.right = normalizedToScreen(normalizedMaxValue);
		paint.setColor(colorToUseForButtonsAndHighlightedLine);
		canvas.drawRect(mRect, paint);

		// draw minimum thumb (if we're using a range)
		if (!mSingleThumb) {
			drawThumb(normalizedToScreen(normalizedMinValue),
					Thumb.MIN.equals(pressedThumb), canvas,
					selectedValuesAreDefault);
		}

		// draw maximum thumb
		drawThumb(normalizedToScreen(normalizedMaxValue),
				Thumb.MAX.equals(pressedThumb), canvas, selectedValuesAreDefault);
		
		paint.setColor(mTextColor);

		// Fires on every redraw, not only on user changes, so the listener also gets the current
		// values after layout or invalidation; the casts require the bar to hold Integer values.
		if (mChangeListener != null) {
			mChangeListener.onSeekBarChane(((Integer) getSelectedMinValue()).intValue(),
					((Integer) getSelectedMaxValue()).intValue());
		}
	}

	// Draw the thumb.
	@Override
	protected void drawThumb(float screenCoord, boolean pressed,
							 Canvas canvas, boolean areSelectedValuesDefault) {
		// The pressed thumb uses the base class's pressed image, the unpressed one this class's
		// handle; the top edge sits at 1.15 times mTextOffset.
		canvas.drawBitmap(pressed ? thumbPressedImage : thumbImage, screenCoord
				- thumbHalfWidth, mTextOffset * 1.15f, paint);
	}
}
