/*
 * Lets page-change animations run at a scaled speed. The constructor uses reflection to replace
 * the pager's internal scroller with a DurationScroller that keeps the pager's own interpolator,
 * and setScrollDurationFactor changes that scroller's factor afterwards.
 */
package ru.zalrorio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import scroll.DurationScroller;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {

    /**
     * Assigned only when the reflective swap reaches that point, and it is the instance whose
     * factor setScrollDurationFactor changes.
     */
    public DurationScroller scroller = null;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Swap ViewPager's private scroller for one whose duration can be scaled
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            // sInterpolator is static, so it is read with a null instance, and the new scroller
            // animates with the pager's own curve.
            this.scroller = new DurationScroller(getContext(), (Interpolator) interpolator.get(null));
            this.scroller.scrollDurationFactor = 1d;

            // Writes the new scroller into this pager's private field, so later page scrolls go
            // through it.
            scroller.set(this, this.scroller);
        } catch (Exception e) {
            // Nothing to do
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scroller.scrollDurationFactor = scrollFactor;
    }
}
