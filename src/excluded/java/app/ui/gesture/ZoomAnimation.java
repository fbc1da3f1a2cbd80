/*
 * Animates a TouchImageView to a target zoom over about 500 ms, re-posting itself each frame. The
 * constructor switches the view to ANIMATE_ZOOM and captures the start zoom, the focus point in
 * image coordinates and where that point currently sits on screen. Each run step rescales around
 * the focus and shifts it toward the view centre, and the last step sets the state back to NONE.
 */
package app.ui.gesture;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import util.UrlBuilder;

import ru.zalrorio.app.widgets.TouchImageView;

public final class ZoomAnimation implements Runnable {
    public final PointF endTranslate;
    public final float startScale;
    public final AccelerateDecelerateInterpolator interpolator;
    public final float focusX;
    public final PointF startTranslate;
    public final TouchImageView touchView;
    public final float targetScale;
    public final boolean stretch;
    public final float focusY;
    public final long startTime;

    public ZoomAnimation(TouchImageView imageView, float targetScale, float x, float y, boolean stretch) {
        this.touchView = imageView;
        this.interpolator = new AccelerateDecelerateInterpolator();

        TouchImageView.setState(imageView, TouchState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startScale = imageView.currentZoom;
        this.targetScale = targetScale;
        this.stretch = stretch;

        PointF focus = imageView.getTouchPoint(x, y, false);
        this.focusX = focus.x;
        this.focusY = focus.y;

        this.startTranslate = TouchImageView.calcTransformedPoint(imageView, this.focusX, this.focusY);
        this.endTranslate = new PointF(imageView.viewWidth / 2, imageView.viewHeight / 2);
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        long startTime = this.startTime;
        // Elapsed time over 500 ms, capped at 1, e.g. 250 ms elapsed gives 0.5, which the
        // accelerate-decelerate curve also maps to 0.5.
        float progress = (float) (now - startTime) / 500.0F;
        progress = Math.min(1.0F, progress);

        float interpolatedProgress = interpolator.getInterpolation(progress);

        double targetZoom = UrlBuilder.lerp(targetScale, startScale, interpolatedProgress, startScale);
        // scaleAt takes a relative factor, so the desired absolute zoom is divided by the current
        // one, e.g. current 2 and desired 3 give 1.5.
        double scaleFactor = targetZoom / touchView.currentZoom;
        touchView.scaleAt(scaleFactor, focusX, focusY, stretch);

        float startTransX = UrlBuilder.lerp(endTranslate.x, startTranslate.x, interpolatedProgress, startTranslate.x);
        float startTransY = UrlBuilder.lerp(endTranslate.y, startTranslate.y, interpolatedProgress, startTranslate.y);

        // After scaling, the focus is re-projected, and the matrix is shifted by the gap between
        // where the focus is and where it should be at this progress.
        PointF currentTranslate = TouchImageView.calcTransformedPoint(touchView, focusX, focusY);
        touchView.matrix.postTranslate(startTransX - currentTranslate.x, startTransY - currentTranslate.y);
        touchView.fixTrans();

        touchView.setImageMatrix(touchView.matrix);

        // Progress is capped at 1, so once 500 ms have passed the interpolator returns 1 and the
        // loop stops.
        if (interpolatedProgress < 1.0F) {
            touchView.postOnAnimation(this);
        } else {
            TouchImageView.setState(touchView, TouchState.NONE);
        }
    }
}
