/*
 * Forwards the three standard view constructors to RangeSeekBar and adds no behaviour, so it draws
 * and reacts exactly as the library widget does.
 */
package ru.zalrorio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

/**
 * Класс, "прикрывающий" {@link com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar}
 */
public class HotToursSeekBar extends RangeSeekBar {
	public HotToursSeekBar(Context context) {
		super(context);
	}

	public HotToursSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HotToursSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
}
