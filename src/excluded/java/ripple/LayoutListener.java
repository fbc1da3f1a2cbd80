/*
 * Responds to a global layout pass by rebuilding the owner view's text layouts to fit the
 * available width. It then schedules a main-thread task that is tied to the ImageLoadRequest's
 * view. Primary and secondary text each get a StaticLayout of the same width. The task runs at
 * once when the request view is laid out with a nonzero size. Otherwise a OneShotLayoutListener
 * runs it on that view's next layout.
 */
package ripple;

import app.view.O_2;

import app.ui.behavior.TaskRunnable;

import app.ui.compose3.MainThreadTask;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class LayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final ViewGroup container;
    public final ImageLoadRequest holder;
    public final HitTestableView owner;
    public final boolean waitForLayout;

    public LayoutListener(HitTestableView owner, ImageLoadRequest holder,
                          ViewGroup container, Activity activity, boolean waitForLayout) {
        this.owner = owner;
        this.holder = holder;
        this.container = container;
        this.activity = activity;
        this.waitForLayout = waitForLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // A dismissed owner gets no new layouts and no task.
        if (owner.dismissed) {
            return;
        }
        int width = owner.getWidth();
        // The width is the smaller of the owner's width and maxWidth, less margin on both sides.
        // For example, width 400, maxWidth 300 and margin 16 give 300 - 32 = 268. A result of 0 or
        // less keeps the previous layouts.
        int min = Math.min(width, owner.maxWidth) - (owner.margin * 2);
        if (min > 0) {
            owner.primaryLayout = new StaticLayout(owner.primaryText, owner.primaryPaint,
                    min, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            if (owner.secondaryText != null) {
                owner.secondaryLayout = new StaticLayout(owner.secondaryText, owner.secondaryPaint,
                        min, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            } else {
                // Clearing the secondary layout here means no layout is kept from earlier
                // secondary text.
                owner.secondaryLayout = null;
            }
        }
        TaskRunnable task = new TaskRunnable(
            20
            , this);
        // The task carries the request and the wrapped runnable that refers back to this listener.
        // Building it before the size check lets both paths run the same object.
        MainThreadTask r = new MainThreadTask(28, holder, task, false);
        WeakHashMap viewMap = O_2.a;
        View view = holder.view;
        // Run right away when the view already has a size, else wait for its next layout
        if (view.isLaidOut() && view.getWidth() > 0 && view.getHeight() > 0) {
            r.run();
            return;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                new OneShotLayoutListener(viewTreeObserver, view, r));
    }

}
