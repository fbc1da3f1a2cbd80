/*
 * Watches a ViewPager's scroll states and sets one flag on the owning fragment when a drag turns
 * into settling. The position given to the constructor picks the class the stored fragment is cast
 * to, so the two must match. lastState carries the previous state between callbacks, which lets a
 * single callback see a transition.
 */
package app.hotel;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Слушатель смены страниц ViewPager для HotelFragment, RailwayTourFragment и TourPageFragment:
 * отмечает во фрагменте переход от перетаскивания страницы к её доводке.
 */
public final class PageScrollListener implements ViewPager.OnPageChangeListener {

    /**
     * Selects the fragment type in onPageScrollStateChanged: 0 is HotelFragment, 1 is
     * RailwayTourFragment, and any other value is TourPageFragment.
     */
    public final int position;
    public final Fragment fragment;
    public int lastState;
    /**
     * Sentinel that matches no ViewPager scroll state, so the first callback can never look like a
     * drag-to-settle change.
     */
    private static final int PST_IDLE = -999;

    public PageScrollListener(Fragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
        lastState = PST_IDLE;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (position) {
            case 0: // HotelFragment
                // ViewPager reports 1 for dragging and 2 for settling, so the flag is set when a
                // drag is released and the page animates on. A move from 0 straight to 2, such as
                // a programmatic smooth scroll, does not set it.
                if (lastState == 1 && state == 2) {
                    ((HotelFragment) fragment).filterVisible = true;
                }
                // The state is saved on every change, including idle, so a later drag starts a
                // fresh comparison.
                lastState = state;
                break;
            case 1: // RailwayTourFragment
                if (lastState == 1 && state == 2) {
                    ((RailwayTourFragment) fragment).pageSettling = true;
                }
                lastState = state;
                break;
            default: // TourPageFragment
                if (lastState == 1 && state == 2) {
                    ((TourPageFragment) fragment).isLoaded = true;
                }
                lastState = state;
                break;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.position) {
            case 0: // HotelFragment
                break;
            case 1: // RailwayTourFragment
                break;
            case 2: // TourPageFragment
                break;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.position) {
            case 0: // HotelFragment
                break;
            case 1: // RailwayTourFragment
                break;
            case 2: // TourPageFragment
                break;
        }
    }

    private void pageScrollStep(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void pageScrollRelease(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void pageScrollAdjust(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void pageSelectStep(int position) {
    }

    private void pageSelectAdjust(int position) {
    }

    private void pageStateStep(int state) {
    }
}
