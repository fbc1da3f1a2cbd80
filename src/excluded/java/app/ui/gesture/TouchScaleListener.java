/*
 * Drives pinch zoom on a TouchImageView. The state is ZOOM while the detector reports scaling, and
 * each step scales around the pinch focus. On release the state returns to NONE and a
 * ZoomAnimation may be posted.
 */
package app.ui.gesture;

import android.view.ScaleGestureDetector;

import ru.zalrorio.app.widgets.TouchImageView;

public final class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TouchImageView touchView;

    public TouchScaleListener(TouchImageView touchImageView) {
        touchView = touchImageView;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        TouchState state = TouchState.ZOOM;
        // Returning true from onScaleBegin is what makes the detector keep sending onScale events.
        TouchImageView.setState(touchView, state);
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // getScaleFactor is relative to the previous event, so each call applies only the change
        // since the last step, e.g. 1.05 grows the current zoom by five percent.
        touchView.scaleAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        TouchState state = TouchState.NONE;
        TouchImageView.setState(touchView, state);

        float currentZoom = touchView.currentZoom;
        boolean needAnimation = false;

        // Animate back into the allowed zoom range
        if (touchView.currentZoom > touchView.minZoom) {
            currentZoom = touchView.minZoom;
            needAnimation = true;
        } else if (touchView.currentZoom < touchView.maxZoom) {
            currentZoom = touchView.maxZoom;
            needAnimation = true;
        }

        if (needAnimation) {
            // Animates around the view's centre rather than the last pinch focus.
            ZoomAnimation runnable = new ZoomAnimation(touchView, currentZoom, touchView.viewWidth / 2, touchView.viewHeight / 2, true);
            touchView.postOnAnimation(runnable);
        }
    }

}
