package app.checkout2;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Handles check changes on the checkout fragment's boxes. Kind 0 makes its box exclusive against
 * f.checkBoxes, and the other kinds refresh the consents when a box becomes checked.
 */
public final class CheckoutCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckoutFragment owner;
    public final int kind;
    public CheckoutCheckedListener(CheckoutFragment owner, int kind) { this.owner = owner; this.kind = kind; }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CheckoutFragment f = owner;
        switch (kind) {
            case 0: {
                if (isChecked) {
                    // setChecked(false) on a box that was checked runs that box's own change
                    // listener in turn; a box that is already unchecked triggers nothing.
                    for (int i = 0; i < f.checkBoxes.size(); i++) {
                        ((CheckBox) f.checkBoxes.get(i)).setChecked(false);
                    }
                    f.detailsExpandable.setExpanded(true);
                } else {
                    f.detailsExpandable.setExpanded(false);
                }
                // Runs on both check and uncheck, so the summary always follows the expanded
                // state.
                f.presenter.updateSummary();
                return;
            }
            case 1: {
                if (isChecked) {
                    f.updateConsents(false, f.adsConsentGiven);
                }
                return;
            }
            default: {
                if (isChecked) {
                    f.updateConsents(false, f.adsConsentGiven);
                }
                return;
            }
        }
    }
}
