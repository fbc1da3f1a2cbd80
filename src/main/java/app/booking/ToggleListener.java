/*
 * Checked-change listener that asks the form to refresh its view. Every kind does the same thing.
 * Neither the button nor the new checked value is passed on, so updateView gets no word of which
 * control changed.
 */
package app.booking;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final TouristFormBase form;

    public ToggleListener(TouristFormBase touristFormBase, int i) {
        this.kind = i;
        this.form = touristFormBase;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                this.form.updateView();
                return;
            case 1:
                this.form.updateView();
                return;
            case 2:
                this.form.updateView();
                return;
            default:
                this.form.updateView();
                return;
        }
    }
}
