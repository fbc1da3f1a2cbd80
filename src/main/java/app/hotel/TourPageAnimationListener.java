/*
 * Animation callback for the tour page, where the int type picks the behaviour. For type 0, the
 * fragment's buttonContainer is set to GONE when the animation ends. For any other type, the
 * container is made visible when the animation starts, unless the selected tour is a charter.
 * TourPageScrollListener creates type 0 for its hide animation. Repeat events do nothing.
 */
package app.hotel;

import android.view.animation.Animation;

import ru.zalrorio.app.dataclasses.Tour;

public final class TourPageAnimationListener implements Animation.AnimationListener {

    public final int type;
    public final TourPageFragment fragment;

    public TourPageAnimationListener(TourPageFragment tourPageFragment, int i) {
        this.type = i;
        this.fragment = tourPageFragment;
    }

    private final void ignoreFirstStart(Animation animation) {}

    private final void ignoreSecondStart(Animation animation) {}

    private final void ignoreFirstRepeat(Animation animation) {}

    private final void ignoreSecondRepeat(Animation animation) {}

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                this.fragment.buttonContainer.setVisibility(8);
                return;
            default:
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.type) {
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                break;
            default:
                TourPageFragment tourPageFragment = this.fragment;
                Tour tour = tourPageFragment.selectedTour;
                // A null selectedTour counts as non-charter, so the container is also shown when
                // no tour is chosen.
                if (tour == null || !tour.charter) {
                    tourPageFragment.buttonContainer.setVisibility(0);
                    break;
                }
                break;
        }
    }
}
