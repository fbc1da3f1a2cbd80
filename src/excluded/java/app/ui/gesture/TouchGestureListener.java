/*
 * Handles tap, fling and long-press gestures for a TouchImageView. Taps are forwarded to the
 * view's doubleTapListener when one is set, a double tap while the view is idle starts a
 * ZoomAnimation, and a fling replaces any running FlingRunnable with a new one posted on the
 * animation loop.
 */
package app.ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;

import app.delegates2.DelegatingCallback;
import app.tour.search.FlingRunnable;

import ru.zalrorio.app.widgets.TouchImageView;

public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TouchImageView touchView;

    public TouchGestureListener(TouchImageView touchImageView) {
        touchView = touchImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // The listener runs first, but its result is returned only when the view is not idle.
        boolean consumed = false;
        if (touchView.doubleTapListener != null) {
            consumed = touchView.doubleTapListener.onDoubleTap(e);
        }
        if (touchView.state == TouchState.NONE) {
            // Toggles by exact float equality: at maxZoom it zooms out to minZoom, e.g.
            // currentZoom 3 with maxZoom 3 targets minZoom; otherwise it zooms in to maxZoom
            // around the tap point.
            float targetZoom = touchView.currentZoom == touchView.maxZoom ? touchView.minZoom : touchView.maxZoom;
            ZoomAnimation runnable = new ZoomAnimation(touchView, targetZoom, e.getX(), e.getY(), false);
            touchView.postOnAnimation(runnable);
            return true;
        } else {
            return consumed;
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Stop a running fling before starting a new one
        if (touchView.flingRunner != null && (DelegatingCallback) touchView.flingRunner.holder != null) {
            TouchState state = TouchState.NONE;
            TouchImageView.setState((TouchImageView)touchView.flingRunner.view, state);
            ((OverScroller) ((DelegatingCallback) touchView.flingRunner.holder).payload).forceFinished(true);
        }

        // Velocities are truncated to int, e.g. 1234.9 becomes 1234.
        touchView.flingRunner = new FlingRunnable(touchView, (int) velocityX, (int) velocityY);
        touchView.postOnAnimation(touchView.flingRunner);
        // The base SimpleOnGestureListener returns false, so the fling is reported as not
        // consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return touchView.doubleTapListener != null ? touchView.doubleTapListener.onDoubleTapEvent(e) : false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Without a listener, a confirmed single tap falls back to the view's own performClick.
        return touchView.doubleTapListener != null ? touchView.doubleTapListener.onSingleTapConfirmed(e) : touchView.performClick();
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        touchView.performLongClick();
    }
}
