package app.hotel;

import android.os.Handler;

import com.bumptech.glide.j_2;

import java.util.TimerTask;

public final class ScrollTimerTask extends TimerTask {
    public final HotelFragment owner;
    public final Handler handler;
    public final float offset;

    public ScrollTimerTask(final HotelFragment owner, final Handler handler, final float offset) {
        this.owner = owner;
        this.handler = handler;
        this.offset = offset;
    }

    /**
     * Timer ticks arrive off the main thread, so the work is posted to the handler.
     */
    @Override
    public final void run() {
        handler.post(new j_2(26, this));
    }
}
