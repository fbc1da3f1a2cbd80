package app.filter3;

import java.util.TimerTask;

/**
 * Timer task that posts one of two jobs to the owner's handler,
 * depending on its kind.
 */
public final class RunnableTask extends TimerTask {

    public final int kind;
    public final TourFlightsFilterDialog owner;
    /** The filter dialog under the name the posted progress steps (ScreenTask 13, 14) read it by. */
    public final TourFlightsFilterDialog dialog;

    // Constructor.
    //
    public RunnableTask(
            final TourFlightsFilterDialog owner,
            final int kind)  {
        this.kind = kind;
        this.owner = owner;
        this.dialog = owner;
    }

    // The task to be performed.
    //
    @Override
    public final void run() {
        // run() executes on the Timer's thread, so the work is posted to the owner's handler
        // instead; kind 0 posts job 13, any other kind posts job 14.
        switch (this.kind) {
            case 0: {
                this.owner.getMainHandler().post(
                        new app.ui.behavior.ScreenTask(13, this));
                return;
            }
            default: {
                this.owner.getMainHandler().post(
                        new app.ui.behavior.ScreenTask(14, this));
            }
        }
    }
}
