package app.hotel;

import android.os.Handler;

import app.ui.behavior.ScreenTask;

import java.util.TimerTask;

public final class ScrollTimerTask extends TimerTask {
    public final HotelFragment owner;
    public final Handler handler;
    public final float offset;
    /** The hotel screen and the header step, under the names the posted step (ScreenTask 26) reads. */
    public final HotelFragment fragment;
    public final float step;

    public ScrollTimerTask(final HotelFragment owner, final Handler handler, final float offset) {
        this.owner = owner;
        this.handler = handler;
        this.offset = offset;
        this.fragment = owner;
        this.step = offset;
    }

    /**
     * Timer ticks arrive off the main thread, so the work is posted to the handler.
     */
    @Override
    public final void run() {
        handler.post(new ScreenTask(26, this));
    }
}
