/*
 * Each animation frame's float value goes into one fixed slot of an AnimatedDrawable's
 * animatedValues array, and the drawable is then invalidated so it redraws.
 */
package app.animation;

import android.animation.ValueAnimator;

public final class AnimatedValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedDrawable owner;
    public final int index;

    public AnimatedValueUpdater(AnimatedDrawable drawable, int valueIndex) {
        owner = drawable;
        index = valueIndex;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedDrawable animatedDrawable = owner;
        float[] values = animatedDrawable.animatedValues;
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The index must lie within animatedValues, and that array must be set before the first
        // update.
        values[index] = floatValue;
        animatedDrawable.invalidateSelf();
    }
}
