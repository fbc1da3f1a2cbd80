/*
 * A delayed task that shows or hides progressText: index 0 sets it GONE, and any other index sets
 * it VISIBLE.
 */
package app.filter3;

public final class VisibilityRunnable implements Runnable {
    public final int index;
    public final TourFlightsFilterDialog owner;

    public VisibilityRunnable(TourFlightsFilterDialog tourFlightsFilterDialog, int n) {
        this.index = n;
        this.owner = tourFlightsFilterDialog;
    }

    @Override
    public final void run() {
        switch (this.index) {
            default: {
                // Skips when the fragment has no activity or is no longer added, since the task
                // may run after the view is gone.
                if (this.owner.getActivity() == null) return;
                if (!this.owner.isAdded()) return;
                this.owner.progressText.setVisibility(0);
                return;
            }
            case 0: 
        }
        if (this.owner.getActivity() == null) return;
        if (!this.owner.isAdded()) return;
        this.owner.progressText.setVisibility(8);
    }
}
