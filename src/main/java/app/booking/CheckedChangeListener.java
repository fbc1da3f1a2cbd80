/*
 * Turns each checked-state change of a compound button into one call to the presenter's
 * updateVisibility; modes 0, 1, 2 and any other value all fall through to that call.
 */
package app.booking;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final TouristFormPresenter listener;

    public CheckedChangeListener(TouristFormPresenter listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }


    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
                this.listener.updateVisibility();
        }
    }
}
