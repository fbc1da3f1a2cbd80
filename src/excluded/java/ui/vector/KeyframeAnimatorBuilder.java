/*
 * Collects keyframe tracks, one per property name, and turns them into an ObjectAnimator on the
 * d7.e_2 target that repeats forever. Tracks come from addFloatKeyframes or addIntKeyframes,
 * timing from duration and startOffset, and easing from setPathInterpolator. buildAnimator reads
 * all of these only when it runs, so they must be set before it is called.
 */
package ui.vector;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class KeyframeAnimatorBuilder {

    public Object interpolator;
    public long duration;
    public int startOffset;
    public final Object valueHolders;
    public Object target;

    public KeyframeAnimatorBuilder() {
        androidx.compose.ui.unit.LayoutDirection direction = androidx.compose.ui.unit.LayoutDirection.Ltr;
        this.duration = 0;
        this.startOffset = 0;
        this.valueHolders = new G0.b_2();
    }

    public KeyframeAnimatorBuilder(d7.e_2 target) {
        // Target-bound builders start with a 2000 ms duration and no offset.
        this.duration = 2000L;
        this.startOffset = 0;
        this.valueHolders = new HashMap();
        this.target = target;
    }

    public ObjectAnimator buildAnimator() {
        HashMap keyframeValueHolders = (HashMap) this.valueHolders;
        PropertyValuesHolder[] holders = new PropertyValuesHolder[keyframeValueHolders.size()];
        int index = 0;
        for (Map.Entry entry : (Set<Map.Entry>) keyframeValueHolders.entrySet()) {
            b7.c_2 keyframeValueHolder = (b7.c_2) entry.getValue();
            float[] progresses = keyframeValueHolder.a;
            Keyframe[] keyframes = new Keyframe[progresses.length];
            // startOffset rotates each track: keyframes begin at that index and wrap around. It
            // must be smaller than the track length, or progresses[start] throws.
            int start = this.startOffset;
            float initProgress = progresses[start];
            for (int i = start; i < this.startOffset + ((Object[]) keyframeValueHolder.c).length; i++) {
                int keyframeIndex = i - this.startOffset;
                int valueIndex = i % ((Object[]) keyframeValueHolder.c).length;
                // Progress is measured from the starting keyframe, and a negative value wraps by
                // adding the last fraction. Example with fractions 0, 0.5, 1 and startOffset 1:
                // index 1 gives 0, index 2 gives 0.5, and index 0 gives -0.5 plus 1, which is 0.5.
                float keyframeProgress = progresses[valueIndex] - initProgress;
                if (keyframeProgress < 0.0f) {
                    keyframeProgress += progresses[progresses.length - 1];
                }
                // The holder type picks the Keyframe kind: b7.d_2 gives int keyframes, b7.b_2
                // gives float ones, and anything else gives object keyframes.
                if (keyframeValueHolder instanceof b7.d_2) {
                    keyframes[keyframeIndex] = Keyframe.ofInt(keyframeProgress, ((Integer) ((Object[]) keyframeValueHolder.c)[valueIndex]).intValue());
                } else if (keyframeValueHolder instanceof b7.b_2) {
                    keyframes[keyframeIndex] = Keyframe.ofFloat(keyframeProgress, ((Float) ((Object[]) keyframeValueHolder.c)[valueIndex]).floatValue());
                } else {
                    keyframes[keyframeIndex] = Keyframe.ofObject(keyframeProgress, ((Object[]) keyframeValueHolder.c)[valueIndex]);
                }
            }
            holders[index] = PropertyValuesHolder.ofKeyframe(
                keyframeValueHolder.b, keyframes);
            index++;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
            (d7.e_2) this.target, holders);
        animator.setDuration(this.duration);
        // -1 is ValueAnimator.INFINITE, so the animation loops until it is cancelled.
        animator.setRepeatCount(-1);
        // This is null if setPathInterpolator was never called, and ValueAnimator treats null as
        // linear interpolation.
        animator.setInterpolator((Interpolator) this.interpolator);
        return animator;
    }

    public void setPathInterpolator(float... fractions) {
        // Control points 0.42, 0, 0.58, 1 give the standard ease-in-out curve. The fractions are
        // stored in the wrapper's b field.
        c7.a_2 keyFrameInterpolator = new c7.a_2(new PathInterpolator(0.42f, 0.0f, 0.58f,
            1.0f));
        keyFrameInterpolator.b = fractions;
        this.interpolator = keyFrameInterpolator;
    }

    /**
     * Tracks are keyed by property name, so a second call for the same property replaces the
     * earlier track.
     */
    public void addFloatKeyframes(float[] fractions, b7.a_2 property, Float[] values) {
        int length = fractions.length;
        int length2 = values.length;
        // buildAnimator sizes the keyframe array from the fractions but loops over the values, so
        // a length mismatch is rejected here.
        if (length != length2) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                "The fractions.length must equal values.length, fraction.length[%d], values" +
                    ".length[%d]", Integer.valueOf(length), Integer.valueOf(length2)));
        }
        ((HashMap) this.valueHolders).put(property.getName(), new b7.b_2(fractions, property, values));
    }

    /**
     * Same length rule and same replacement by property name as the float variant.
     */
    public void addIntKeyframes(float[] fractions, b7.a_2 property, Integer[] values) {
        int length = fractions.length;
        int length2 = values.length;
        if (length != length2) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                "The fractions.length must equal values.length, fraction.length[%d], values" +
                    ".length[%d]", Integer.valueOf(length), Integer.valueOf(length2)));
        }
        ((HashMap) this.valueHolders).put(property.getName(), new b7.d_2(fractions, property, values));
    }
}
