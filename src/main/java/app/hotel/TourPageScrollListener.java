/*
 * Drives the tour page's scroll-dependent UI and forwards pull-to-refresh to showFlightsDialog. On
 * each scroll while the fragment is attached, it hides or re-shows the floating button container
 * around a threshold near the page bottom. It also records the furthest point seen in screenHeight
 * and switches the toolbar look at 78dp. State lives in fragment fields: isButtonContainerShown
 * keeps each transition from repeating on every scroll event, and isAutoScrolling suppresses the
 * hide animation.
 */
package app.hotel;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.base.RefreshListener;
import app.base.ScrollCallback;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.widgets.ScrollViewExt;

public final class TourPageScrollListener implements ScrollCallback, RefreshListener {

    public final TourPageFragment fragment;

    public TourPageScrollListener(TourPageFragment tourPageFragment) {
        this.fragment = tourPageFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.showFlightsDialog();
    }

    @Override
    public void onScrolled(ScrollViewExt view) {
        TourPageFragment tourPageFragment = this.fragment;
        // The isAdded guard comes first because getResources throws when the fragment is detached.
        if (tourPageFragment.isAdded()) {
            double density = tourPageFragment.getResources().getDisplayMetrics().density;
            // Scroll position past which the floating button container is hidden
            int threshold = (int) (tourPageFragment.rootView.findViewById(2131363382).getHeight() - 400.0 * density - tourPageFragment.displayHeight);
            // With density 2, a measured view height of 5000 and displayHeight 1800, threshold is
            // 5000 - 800 - 1800 = 2400. A scrollY below 2500 then re-shows the container, and 2500
            // or more hides it.
            if (tourPageFragment.scrollView.getScrollY() < 50.0 * density + threshold) {
                if (!tourPageFragment.isButtonContainerShown) {
                    tourPageFragment.updateLoadingState();
                    tourPageFragment.isButtonContainerShown = true;
                }
            } else if (tourPageFragment.scrollView.getScrollY() > threshold && tourPageFragment.isButtonContainerShown) {
                if (tourPageFragment.selectedTour == null) {
                    tourPageFragment.contentContainer.setVisibility(0);
                    tourPageFragment.emptyLayout.setVisibility(8);
                } else {
                    tourPageFragment.contentContainer.setVisibility(8);
                    tourPageFragment.emptyLayout.setVisibility(0);
                }
                Tour tour = tourPageFragment.selectedTour;
                if (tour == null || !tour.charter) {
                    Animation animation = AnimationUtils.loadAnimation(tourPageFragment.getActivity(), 2130772000);
                    animation.setDuration(500L);
                    animation.setAnimationListener(new TourPageAnimationListener(tourPageFragment, 0));
                    // While isAutoScrolling is set the animation is not started, so its end
                    // listener never sets buttonContainer to GONE, yet isButtonContainerShown
                    // still turns false below.
                    if (!tourPageFragment.isAutoScrolling) {
                        tourPageFragment.buttonContainer.startAnimation(animation);
                    }
                }
                tourPageFragment.isButtonContainerShown = false;
            }
            // Remember the largest scroll position reached
            if (!tourPageFragment.isLoading && tourPageFragment.screenHeight < tourPageFragment.scrollView.getScrollY() + tourPageFragment.displayHeight) {
                tourPageFragment.screenHeight = tourPageFragment.scrollView.getScrollY() + tourPageFragment.displayHeight;
            }
            // This is 78dp in pixels, for example 234 with density 3. At or past it the toolbar
            // gets a -1 (opaque white) background, the alternate icons, and both extra views
            // shown.
            if (tourPageFragment.scrollView.getScrollY() >= density * 78.0) {
                tourPageFragment.container.setBackgroundColor(-1);
                tourPageFragment.backIcon.setImageResource(2131230860);
                tourPageFragment.iconSecond.setImageResource(2131231871);
                tourPageFragment.filterIcon.setImageResource(2131231933);
                tourPageFragment.rootView.findViewById(2131361863).setVisibility(0);
                tourPageFragment.rootView.findViewById(2131362668).setVisibility(0);
                return;
            }
            tourPageFragment.container.setBackgroundResource(2131231428);
            tourPageFragment.backIcon.setImageResource(2131231481);
            tourPageFragment.iconSecond.setImageResource(2131231870);
            tourPageFragment.filterIcon.setImageResource(2131231931);
            tourPageFragment.rootView.findViewById(2131361863).setVisibility(8);
            tourPageFragment.rootView.findViewById(2131362668).setVisibility(4);
        }
    }
}
