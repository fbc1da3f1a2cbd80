/*
 * Each startScroll has its duration multiplied by scrollDurationFactor. For example, a factor of 2
 * turns 250 ms into 500 ms.
 */
package scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** A Scroller whose scroll durations are scaled by scrollDurationFactor. */
public class DurationScroller extends Scroller {
    public double scrollDurationFactor = 1d;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates the result, and a factor of 0 gives a zero duration.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
