package ru.zalrorio.app.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws text with a given {@link Typeface}.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint drawState) {
        applyTypefaceStyle(drawState, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        // Measuring with the same typeface keeps the measured width equal to what is drawn.
        applyTypefaceStyle(paint, typeface);
    }

    /**
     * Sets the typeface on the paint. Bold and italic styles of the paint's current typeface
     * that the new typeface lacks are faked.
     */
    public static void applyTypefaceStyle(TextPaint paint, Typeface typeface) {
        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // shl keeps the style bits the old typeface had and the new one lacks. Old BOLD_ITALIC (3)
        // over new BOLD (1) gives 2, so only italic is faked.
        int shl = oldStyle & ~typeface.getStyle();
        if ((shl & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((shl & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}
