/*
 * Performs one tick of the header's return slide. While the owner's dragOffset is below zero, it
 * adds step, moves the header by the new offset and sets the content layout's top margin to match.
 * Once the offset is zero or above, it cancels autoScrollTimer2, clears captureBlocked, and snaps
 * the header and content to offset 0. It then changes window flags and the status bar colour if an
 * activity is still attached.
 */
package app.hotel;

import android.view.Window;
import android.widget.RelativeLayout;

public final class TranslateRunnable implements Runnable
{
    public final AnimTimerTask timer;
    public final float step;

    public TranslateRunnable(final AnimTimerTask timer, final float step) {
        this.timer = timer;
        this.step = step;
    }

    @Override
    public final void run() {
        final AnimTimerTask timerTask;
        final HotelFragment owner;
        // With a step of 19, an offset of -50 goes to -31, -12 and then 7; the tick that reaches 7
        // still draws at 7, and the next tick snaps to 0.
        if ((owner = (timerTask = this.timer).owner).dragOffset < 0.0f) {
            owner.dragOffset += this.step;
            owner.rootView.findViewById(2131363382).setTranslationY(timerTask.owner.dragOffset);
            // Fresh params are built on each tick, with a rule tied to the header view and the
            // rounded offset as the top margin.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(3, 2131363382);
            // Math.round turns the float offset into whole pixels, for example -12.4 becomes -12.
            layoutParams.setMargins(0, Math.round(this.timer.owner.dragOffset), 0, 0);
            this.timer.owner.contentLayout.setLayoutParams(layoutParams);
            return;
        }
        final HotelFragment owner2 = owner;
        // Cancelling the timer stops further ticks, so this reset branch runs only once per slide.
        owner2.autoScrollTimer2.cancel();
        owner2.captureBlocked = false;
        owner2.dragOffset = 0.0f;
        owner2.rootView.findViewById(2131363382).setTranslationY(owner2.dragOffset);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams2.addRule(3, 2131363382);
        layoutParams2.setMargins(0, Math.round(owner2.dragOffset), 0, 0);
        owner2.contentLayout.setLayoutParams(layoutParams2);
        // The activity is null once the fragment is detached, so the window changes are skipped
        // then.
        if (owner2.getActivity() != null) {
            final Window window = owner2.getActivity().getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.addFlags(67108864);
            window.setStatusBarColor(0);
        }
    }
}
