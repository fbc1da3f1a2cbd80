/*
 * Runs on the timer's thread and only posts work to the handler. Mode 0 posts gallery step
 * ScreenTask 25, and any other mode posts a TranslateRunnable that moves the header.
 */
package app.hotel;

import android.os.Handler;

import app.ui.behavior.ScreenTask;

import java.util.TimerTask;

public final class AnimTimerTask extends TimerTask {
    public final int mode;
    public final HotelFragment owner;
    public final Handler handler;
    /** The hotel screen under the name the posted gallery step (ScreenTask 25) reads it by. */
    public final HotelFragment fragment;

    public AnimTimerTask(final HotelFragment owner, final Handler handler, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fragment = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                handler.post(new ScreenTask(25, this));
                break;
            default:
                // Integer division happens before the conversion to float, for example a
                // screenHeight of 1920 gives a step of 19, not 19.2.
                handler.post(new TranslateRunnable(this, owner.screenHeight / 100));
                break;
        }
    }
}
