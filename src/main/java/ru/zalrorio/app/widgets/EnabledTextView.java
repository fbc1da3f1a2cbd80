/*
 * Swaps the TextView's background between an orange selector drawable and the gray_text colour
 * whenever setEnabled is called.
 */
package ru.zalrorio.app.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.zalrorio.app.R;

/**
 * TextView, фон которого отражает состояние enabled.
 */
public class EnabledTextView extends TextView {

    public EnabledTextView(Context context) {
        super(context);
    }

    public EnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnabledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EnabledTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the background changes: super.setEnabled is not called, so isEnabled and click
        // handling keep their previous state, and no background is applied until the first call.
        if(enabled)
            setBackgroundResource(R.drawable.selector_orange_light_orange);
        else setBackgroundResource(R.color.gray_text);
    }
}
