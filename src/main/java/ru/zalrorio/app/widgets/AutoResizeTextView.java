/*
 * maxTextSize keeps the size set through the constructor or setTextSize. A text change requests
 * layout. Each layout calls fit with the content box, which lowers the size 1 px at a time from
 * maxTextSize until the text fits, stopping at 8 sp.
 */
package ru.zalrorio.app.widgets;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shrinks its text, down to 8 sp, until it fits the view's width and height;
 * it starts from the size it was given each time the text or the size changes.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels, so the ceiling is stored in px whatever unit the caller
        // used.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Compound padding includes any drawables, so text is fitted to the space left for the
        // text itself.
        fit(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
    }

    private void fit(int width, int height) {
        CharSequence text = getText();
        if (width <= 0 || height <= 0 || text == null || text.length() == 0 || maxTextSize <= 0) {
            return;
        }
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = maxTextSize;
        // Measuring works on a copy, so the view's own paint is not resized during trials.
        android.text.TextPaint paint = new android.text.TextPaint(getPaint());
        // With a 48 px ceiling and 8 sp equal to 24 px at density 3, this tries at most 24 sizes,
        // from 48 down to 25.
        while (size > min) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            // getMaxLines is below 1 when no line limit is set, and then only the height is
            // checked.
            if (layout.getHeight() <= height && (getMaxLines() <= 0 || layout.getLineCount() <= getMaxLines())) {
                break;
            }
            size -= 1f;
        }
        if (size != getTextSize()) {
            // Calls super so maxTextSize keeps the original ceiling for later fits. The layout
            // this set triggers runs fit again, reaches the same size and stops.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, min));
        }
    }
}
