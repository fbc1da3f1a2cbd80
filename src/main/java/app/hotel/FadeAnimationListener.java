/*
 * Animation listener whose target depends on its mode. In modes 0 and 1 the target is a
 * RailwayTourFragment and its bottom bar; in any other mode it is a Runnable. Mode 0 hides the bar
 * once the animation ends, and the fade-out in TourScrollHandler uses this. Mode 1 shows the bar
 * as the animation starts, unless the selected tour is a charter. Other modes run the Runnable at
 * the end.
 */
package app.hotel;

import android.view.View;
import android.view.animation.Animation;

import ru.zalrorio.app.dataclasses.Tour;

public final class FadeAnimationListener implements Animation.AnimationListener {

    public final int mode;
    public final Object target;

    public FadeAnimationListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int m = mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                break;
            case 1:
                // Keeping the bar hidden for a charter tour matches the booked state that
                // ActivityResultHandler sets up.
                Tour tour = ((RailwayTourFragment) target).selectedTour;
                if (tour == null || !tour.charter) {
                    ((RailwayTourFragment) target).bottomBarView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            // GONE, not INVISIBLE, is set after the fade, so the bar also stops taking layout
            // space.
            case 0:
                ((RailwayTourFragment) target).bottomBarView.setVisibility(View.GONE);
                break;
            case 1:
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }

    private final void onAnimationReset(Animation animation) {
    }

    private final void onAnimationFinish(Animation animation) {
    }

    private final void onAnimationPause(Animation animation) {
    }

    private final void onAnimationResume(Animation animation) {
    }

    private final void onAnimationSkip(Animation animation) {
    }

    private final void onAnimationLoop(Animation animation) {
    }
}
