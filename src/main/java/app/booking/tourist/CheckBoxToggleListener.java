/*
 * Makes clicks on another view drive a CheckBox. The type code fixed at construction picks the
 * behaviour: types 2 and 3 only ever check the box, and every other value, including ones the
 * switch doesn't list, flips its current state.
 */
package app.booking.tourist;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxToggleListener implements View.OnClickListener {
	
	public final CheckBox checkBox;
    public final int type;
	
	public CheckBoxToggleListener(CheckBox checkBox, int type) {
        this.checkBox = checkBox;
        this.type = type;
	}

	@Override
	public final void onClick(View v) {

        // Each case reads the box's current state at click time, so repeated clicks on a toggling
        // type alternate between checked and unchecked.
        switch (this.type) {

            case 0:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            case 1:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            case 2:
                // This does nothing on an already checked box, so these types can turn the box on
                // but never off.
                if (!this.checkBox.isChecked()) this.checkBox.setChecked(true);
                break;

            case 3:
                if (!this.checkBox.isChecked()) this.checkBox.setChecked(true);
                break;

            case 4:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            case 5:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            case 6:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            case 7:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            case 8:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            case 9:
                this.checkBox.setChecked(!this.checkBox.isChecked());
                break;

            default:
                this.checkBox.setChecked(!this.checkBox.isChecked());

        }

	}
	
}
