package app.filter3;

import java.util.TimerTask;

/**
 * Timer task that posts one of two jobs to the owner's handler,
 * depending on its kind.
 */
public final class RunnableTask extends TimerTask {

    public final int kind;
    public final TourFlightsFilterDialog owner;

    // Constructor.
    //
    public RunnableTask(
            final TourFlightsFilterDialog owner,
            final int kind)  {
        this.kind = kind;
        this.owner = owner;
    }

    // The task to be performed.
    //
    @Override
    public final void run() {
        // run() executes on the Timer's thread, so the work is posted to the owner's handler
        // instead; kind 0 posts job 13, any other kind posts job 14.
        switch (this.kind) {
            case 0: {
                this.owner.mainHandler.post(
                        new com.bumptech.glide.j_2(13, this));
                return;
            }
            default: {
                this.owner.mainHandler.post(
                        new com.bumptech.glide.j_2(14, this));
            }
        }
    }
}
