/*
 * Resets a skeleton layout's handler queue and posts one HandlerPoster to it, with the poster's
 * mode chosen from the mode given at construction.
 */
package app.ui.dispatch;

import selnevel.loading.skeleton.layout.SkeletonLinearLayout;

import handlers.HandlerHolder;
import handlers.HandlerPoster;

public final class ViewUpdateRunnable implements Runnable {

    public final int mode;
    public final SkeletonLinearLayout layout;


    public ViewUpdateRunnable(SkeletonLinearLayout skeletonLinearLayout, int mode) {
        this.mode=mode;
        this.layout = skeletonLinearLayout;

    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects the first branch; any other value, including negatives, posts a
        // HandlerPoster with mode 1.
        switch (mode) {
            case 0:
                SkeletonLinearLayout skeletonLinearLayout = this.layout;
                HandlerHolder handlerHolder = skeletonLinearLayout.p;
                // Passing null clears every pending callback and message on this handler, so
                // earlier queued work is dropped before the new poster is added.
                handlerHolder.handler.removeCallbacksAndMessages(null);
                handlerHolder.handler.post(new HandlerPoster(handlerHolder, 0));
                return;
            default:
                SkeletonLinearLayout skeletonLinearLayout2 = this.layout;
                HandlerHolder handlerHolder2 = skeletonLinearLayout2.p;
                handlerHolder2.handler.removeCallbacksAndMessages(null);
                handlerHolder2.handler.post(new HandlerPoster(handlerHolder2, 1));
                return;
        }
    }
}
