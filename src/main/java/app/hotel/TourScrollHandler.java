/*
 * Scroll and refresh callbacks for a RailwayTourFragment. A refresh opens the railways dialog.
 * Each scroll does three things. The loadingPanelShown flag acts as a latch, so the bottom-bar
 * changes happen once for each crossing of a threshold near the end of the content. visibleHeight
 * tracks the furthest scrolled-to bottom edge until a submit is attempted. The header switches
 * between two looks at 78 dp.
 */
package app.hotel;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.base.RefreshListener;
import app.base.ScrollCallback;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.widgets.ScrollViewExt;

public final class TourScrollHandler implements ScrollCallback, RefreshListener {

    public final RailwayTourFragment fragment;

    public TourScrollHandler(RailwayTourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RailwayTourFragment.openRailwaysDialog(fragment);
    }

    @Override
    public void onScrolled(ScrollViewExt scrollView) {
        RailwayTourFragment f = fragment;
        // getResources throws IllegalStateException on a fragment that is not attached, so scroll
        // events after detaching are ignored.
        if (!f.isAdded()) {
            return;
        }
        final double density = f.getResources().getDisplayMetrics().density;
        final View mainView = f.rootView.findViewById(R.id.railway_tour_main);

        // Threshold is the main view height less 400 dp and less the screen height. For example,
        // 5000 px, density 2 and a 1800 px screen give 5000 - 800 - 1800 = 2400.
        int loadingPanelTop = (int) (mainView.getHeight() - (400.0 * density) - f.screenHeight);
        // Scroll positions below the threshold plus 50 dp (2500 in that example) take this branch.
        // The else branch is reached only at 2500 or more, where its "greater than 2400" check is
        // then true as well.
        if (f.scrollView.getScrollY() < loadingPanelTop + 50.0 * density) {
            // The latch makes updateBookButtons run once on the way back up, not on every scroll
            // event inside the band.
            if (!f.loadingPanelShown) {
                f.updateBookButtons();
                f.loadingPanelShown = true;
            }
        } else if (f.scrollView.getScrollY() > loadingPanelTop) {
            if (f.loadingPanelShown) {
                if (f.selectedTour == null) {
                    f.emptyPanel.setVisibility(View.VISIBLE);
                    f.filledPanel.setVisibility(View.GONE);
                } else {
                    f.emptyPanel.setVisibility(View.GONE);
                    f.filledPanel.setVisibility(View.VISIBLE);
                }
                Tour tour = f.selectedTour;
                // Charter tours get no fade, which matches their hidden bottom bar. Listener mode
                // 0 sets the bar to GONE when the fade ends.
                if (tour == null || !tour.charter) {
                    Animation fadeIn = AnimationUtils.loadAnimation(f.getActivity(), 2130772000);
                    fadeIn.setDuration(500);
                    fadeIn.setAnimationListener(new FadeAnimationListener(0, f));
                    if (!f.isLoading) {
                        f.bottomBarView.startAnimation(fadeIn);
                    }
                }
                // The latch is cleared even when isLoading skipped the fade, so the fade is not
                // tried again until the user scrolls back up.
                f.loadingPanelShown = false;
            }
        }
        // visibleHeight only grows, to the furthest scrollY plus screen height, and it stops
        // changing once submitAttempted is set.
        if (!f.submitAttempted && f.visibleHeight < f.scrollView.getScrollY() + f.screenHeight) {
            f.visibleHeight = f.scrollView.getScrollY() + f.screenHeight;
        }
        // With density 2, the header switches to its white look at a scroll of 156 px and goes
        // back below it.
        if (f.scrollView.getScrollY() >= 78.0 * density) {
            f.headerPanel.setBackgroundColor(Color.WHITE);
            f.firstActionIcon.setImageResource(2131230860);
            f.secondActionIcon.setImageResource(2131231871);
            f.thirdActionIcon.setImageResource(2131231933);
            f.rootView.findViewById(R.id.action_bar_epigraph).setVisibility(View.VISIBLE);
            f.rootView.findViewById(R.id.action_bar_title).setVisibility(View.VISIBLE);
        } else {
            f.headerPanel.setBackgroundResource(2131231428);
            f.firstActionIcon.setImageResource(2131231481);
            f.secondActionIcon.setImageResource(2131231870);
            f.thirdActionIcon.setImageResource(2131231931);
            f.rootView.findViewById(R.id.action_bar_epigraph).setVisibility(View.GONE);
            f.rootView.findViewById(R.id.action_bar_title).setVisibility(View.INVISIBLE);
        }
    }
}
