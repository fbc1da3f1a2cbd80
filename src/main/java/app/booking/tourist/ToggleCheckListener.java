/*
 * Checkbox listener that revalidates all tourists of the owning TouristDataFragment on any toggle.
 * Every kind takes the same path, and the checked state is ignored.
 */
package app.booking.tourist;

import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final TouristDataFragment owner;

    public ToggleCheckListener(TouristDataFragment touristDataFragment, int i2) {
        this.kind = i2;
        this.owner = touristDataFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The four branches are identical, so kind has no effect on behavior.
        switch (this.kind) {
            case 0:
                this.owner.validateAllTourists();
                return;
            case 1:
                this.owner.validateAllTourists();
                return;
            case 2:
                this.owner.validateAllTourists();
                return;
            default:
                this.owner.validateAllTourists();
                return;
        }
    }
}
