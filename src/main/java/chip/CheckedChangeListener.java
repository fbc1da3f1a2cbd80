package chip;

import android.widget.CompoundButton;

import app.hotelfilter.FilterDialogFragment;

/**
 * Check box listener; kind picks the target's type.
 * 1: the "all" box of a filter sheet (FilterDialogFragment). Ticking it clears every filter; it
 * can't be unticked by hand while no filter is chosen, so the sheet puts it back. Changes the
 * sheet makes itself (syncingChecks) are ignored.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 1) {
            FilterDialogFragment sheet = (FilterDialogFragment) target;
            if (sheet.getSyncingChecks()) {
                return;
            }
            if (isChecked) {
                sheet.uncheckAll();
            } else {
                sheet.syncCheckBoxes();
            }
        }
    }
}
