/*
 * A RangeSeekBar for a nights range that draws its selected range and thumbs in the app's orange.
 * Above the bar it paints a translucent label on the left and the current "min-max" value
 * right-aligned. Both texts share one baseline and use 16 sp and 24 sp sizes converted to pixels
 * on each draw. Thumbs use the base class's bitmaps and half-width, lowered slightly from the text
 * offset.
 */
package ru.zalrorio.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.yahoo.mobile.client.android.util.PixelUtil;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * Класс, наследующийся {@link com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar},
 * прикрывает {@link com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar} для изменения ряда его визульных свойств
 * Аналогичное прикрытие реализуется в {@link ru.zalrorio.app.widgets.HotToursSeekBar}
 */
public class RangeSeekBarNights extends RangeSeekBar {

	/**
	 * Public so callers can change the range colour; it is read on each draw.
	 */
	public int selectedColor = getResources().getColor(R.color.zalrorio_orange);

	public RangeSeekBarNights(Context context) {
		super(context);
	}

	public RangeSeekBarNights(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RangeSeekBarNights(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(final Canvas canvas) {
		paint.setTextSize(mTextSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(mTextColor);
		paint.setAntiAlias(true);

		// draw seek bar background line
		paint.setColor(mLineColor);
		// Same inset rule as the full line: INITIAL_PADDING plus 3 percent of the view width.
		padding = (float) (INITIAL_PADDING + getWidth() * 0.03);
		mRect.left = padding;
		mRect.right = getWidth() - padding;
		canvas.drawRect(mRect, paint);

		final boolean selectedValuesAreDefault = (getSelectedMinValue()
				.equals(getAbsoluteMinValue()) && getSelectedMaxValue().equals(
				getAbsoluteMaxValue()));

		int colorToUseForButtonsAndHighlightedLine = selectedColor;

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

		paint.setTextSize(mTextSize);
		paint.setColor(mTextColor);

		PixelUtil.dpToPx(getContext(), 30);
		// sp values become pixels through the display metrics, so with a font scale factor of 2,
		// 16 sp is 32 px and 24 sp is 48 px.
		float textSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics());

		float textSizeBig = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 24,
				getResources().getDisplayMetrics());

		paint.setTextSize(textSize);
		// White with alpha 0xA0, so the label is dimmer than the value text.
		paint.setColor(0xA0FFFFFF);
		paint.setTypeface(UIManager.ROBOTO_LIGHT);
		// The baseline is textSizeBig, so the smaller label sits on the same line as the 24 sp
		// value.
		canvas.drawText("Количество ночей (от до)", (float)padding, textSizeBig, paint);



		paint.setTextSize(textSizeBig);
		paint.setColor(0xFFFFFFFF);
		paint.setTypeface(UIManager.ROBOTO_REGULAR);

		// Selected 7 and 14 give "7-14".
		String text = String.valueOf(getSelectedMinValue()) + "-" + String.valueOf(getSelectedMaxValue());
		// Right-aligned within the padding, e.g. width 1000, text width 120 and padding 40 start
		// it at x 840.
		canvas.drawText(text, (float)this.getWidth() - paint.measureText(text) - (float)padding, textSizeBig, paint);
	}

	// Draw the thumb.
	@Override
	protected void drawThumb(float screenCoord, boolean pressed,
							 Canvas canvas, boolean areSelectedValuesDefault) {
		// The top edge sits at 1.05 times mTextOffset, below the text row drawn above.
		canvas.drawBitmap(pressed ? thumbPressedImage : thumbImage, screenCoord
				- thumbHalfWidth, mTextOffset * 1.05f, paint);
	}
}
