/*
 * Sets each frame's ripple values on a HitTestableView for a pulse phase and an outgoing phase.
 * onEnd starts pulseAnimator and sets ready for every kind. Kind 1 drives the pulse and kind 2
 * passes progress on to updateListener. Any other kind runs the outgoing phase: the circle grows
 * by a fifth while fading, the inner dot and content fade out, and the pulse ring widens.
 */
package ripple;

import android.graphics.Path;

public final class RippleListener implements AnimationEndListener, AnimationUpdateListener {
    public final int kind;
    public final HitTestableView view;

    public RippleListener(HitTestableView view, int type) {
        super();
        this.kind = type;
        this.view = view;
    }

    @Override
    public void onEnd() {
        view.pulseAnimator.start();
        view.ready = true;
    }

    @Override
    public void onUpdate(float time) {
        switch (this.kind) {
        default:
            // The circle and content fade completes at half progress. For example, time 0.25 gives
            // min 0.5, a radius of 1.1 * maxCircleRadius and contentAlpha 127.
            float min = Math.min(1.0f, time * 2.0f);
            this.view.circleRadius = (0.2f * min + 1.0f) * this.view.maxCircleRadius;
            float fade = 1.0f - min;
            this.view.circleAlpha = (int)(this.view.style.alpha * fade * 255.0f);
            this.view.circlePath.reset();
            this.view.circlePath.addCircle(this.view.circleCenter[0], this.view.circleCenter[1], this.view.circleRadius, Path.Direction.CW);
            float index6 = 1.0f - time;
            this.view.innerRadius = index6 * (float)this.view.baseRadius;
            this.view.innerAlpha = (int)(255.0f * index6);
            this.view.pulseRadius = (time + 1.0f) * (float)this.view.baseRadius;
            // pulseAlpha is scaled from its own current value, so the reduction compounds from
            // frame to frame.
            this.view.pulseAlpha = (int)(index6 * ((float)this.view.pulseAlpha));
            this.view.contentAlpha = (int)(fade * 255.0f);
            this.view.recalculateBounds();
            this.view.invalidate(this.view.dirtyBounds);
            if (this.view.outlineProvider != null) {

                this.view.invalidateOutline();
            }
            return;
        case 1:
            // The ring widens only in the second half. For example, time 0.75 gives index1 0.5, so
            // pulseRadius is 1.5 * baseRadius and pulseAlpha is 127.
            float index1 = time < 0.5f ? 0.0f : (time - 0.5f) / 0.5f;
            this.view.pulseRadius = (index1 + 1.0f) * ((float)this.view.baseRadius);
            this.view.pulseAlpha = (int)((1.0f - index1) * 255.0f);
            // index3 rises to 1 at mid-progress and falls back to 0. The inner dot therefore
            // swells by pulseAmplitude and returns to baseRadius.
            float index3 = time < 0.5f ? time / 0.5f : (1.0f - time) / 0.5f;
            this.view.innerRadius = index3 * this.view.pulseAmplitude + ((float)this.view.baseRadius);
            // During the pulse the circle is held at its full radius.
            if (this.view.circleRadius != this.view.maxCircleRadius) {

                this.view.circleRadius = this.view.maxCircleRadius;
            }
            this.view.recalculateBounds();
            this.view.invalidate(this.view.dirtyBounds);
            if (this.view.outlineProvider != null) {

                this.view.invalidateOutline();
            }
            return;
        case 2:
            this.view.updateListener.onUpdate(time);
            return;
        }
    }
}
