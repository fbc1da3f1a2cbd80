/*
 * Plays an AnimationDrawable by animating its currentIndex property with an ObjectAnimator,
 * forward or backward. Timing comes from per-frame durations written into a d_2 interpolator. N
 * starts, O cancels, K reverses, and j returns the reversible flag.
 */
package o;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class c_2 extends l8.b_2 {
    public final ObjectAnimator d;
    public final boolean e;

    public c_2(AnimationDrawable drawable, boolean reverse, boolean reversible) {
        int count = drawable.getNumberOfFrames();
        int start = reverse ? count - 1 : 0;
        int end = reverse ? 0 : count - 1;
        d_2 interpolator = new d_2();
        int frameCount = drawable.getNumberOfFrames();
        interpolator.b = frameCount;
        int[] durations = interpolator.a;
        // The existing array is kept when it holds at least frameCount entries, and only its first
        // frameCount slots are overwritten.
        if (durations == null || durations.length < frameCount) {
            interpolator.a = new int[frameCount];
        }
        int[] durations2 = interpolator.a;
        int totalDuration = 0;
        for (int i = 0; i < frameCount; i++) {
            // Durations are stored in play order. With reverse set and frames of 100, 50 and 200
            // ms, the array becomes 200, 50, 100, the total is 350 ms, and the animator runs index
            // 2 down to 0.
            int index = reverse ? (frameCount - i) - 1 : i;
            int duration = drawable.getDuration(index);

            durations2[i] = duration;
            totalDuration += duration;
        }
        interpolator.c = totalDuration;
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", start, end);
        animator.setAutoCancel(true);
        animator.setDuration(interpolator.c);
        animator.setInterpolator(interpolator);
        this.e = reversible;
        this.d = animator;
    }

    @Override
    public final boolean j() {
        return e;
    }

    @Override
    public final void K() {
        d.reverse();
    }

    @Override
    public final void N() {
        d.start();
    }

    @Override
    public final void O() {
        d.cancel();
    }
}
