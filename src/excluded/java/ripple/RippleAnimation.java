/*
 * Sets each frame's values for a HitTestableView's ripple from animation progress. onEnd calls
 * finishAnimation for every kind. For kind 0, onUpdate grows the circle toward maxCircleRadius and
 * fades in the circle, the inner dot and the content. It then rebuilds circlePath and invalidates
 * dirtyBounds, plus the outline when an outline provider is set. Other kinds pass progress on to
 * the view's updateListener.
 */
package ripple;

import android.graphics.Path;

public final class RippleAnimation implements AnimationUpdateListener, AnimationEndListener {
    public final int kind;
    public final HitTestableView view;

    public RippleAnimation(HitTestableView view, int type) {
        super();
        this.kind = type;
        this.view = view;
    }

    @Override
    public void onEnd() {
        switch (this.kind) {
            case 2:
                view.finishAnimation();
                return;

            default:
                view.finishAnimation();
                return;
        }
    
    }

    @Override
    public void onUpdate(float time) {
        switch (this.kind) {
        case 0:
            float min = this.view.maxCircleRadius * time;
            // finish is true when the new radius is larger than the current one. A circle that
            // does not grow gets its bounds recalculated before the update, and a growing one gets
            // them recalculated after it.
            boolean finish = min > this.view.circleRadius;
            if (!finish) {

                this.view.recalculateBounds();
            }

            float index1 = this.view.style.alpha * 255.0f;
            this.view.circleRadius = min;
            // Circle alpha reaches its cap of style.alpha * 255 at two thirds of progress. For
            // example, alpha 0.5 gives a cap of 127.5, and at time 0.4 the alpha is 1.5 * 0.4 *
            // 127.5 = 76.
            this.view.circleAlpha = (int)Math.min(index1, (1.5f * time) * index1);
            this.view.circlePath.reset();
            this.view.circlePath.addCircle(this.view.circleCenter[0], this.view.circleCenter[1], this.view.circleRadius, Path.Direction.CW);
            this.view.innerAlpha = (int)Math.min(255.0f, (1.5f * time) * 255.0f);
            float index3 = (float)this.view.baseRadius;
            // A growing circle has its inner radius reach baseRadius at two thirds of progress.
            // Otherwise the inner radius follows progress directly, and pulseRadius is scaled down
            // by it.
            if (finish) {

                this.view.innerRadius = Math.min(1.0f, 1.5f * time) * index3;
            } else {
                this.view.innerRadius = index3 * time;
                this.view.pulseRadius *= time;
            }

            // Content fades in only over the last 30% of progress. For example, time 0.85 gives
            // 0.15 / 0.3 = 0.5, so contentAlpha is 127.
            float rately = time < 0.7f ? 0.0f : (time - 0.7f) / 0.3f;
            this.view.contentAlpha = (int)(rately * 255.0f);
            if (finish) {

                this.view.recalculateBounds();
            }
            this.view.invalidate(this.view.dirtyBounds);
            if (this.view.outlineProvider != null) {

                this.view.invalidateOutline();
            }
            return;
        default:
            this.view.updateListener.onUpdate(time);
            return;
        }
    }
}
