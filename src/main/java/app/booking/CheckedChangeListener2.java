/*
 * Reacts to checkbox toggles in one of three settings, chosen by mode. Mode 0 makes a
 * TouristFormPresenter's checkboxes act as a single choice: it calls into the ExpandableLayout
 * tied to each box, clears the full-payment box and refreshes the summary. Mode 1 and any other
 * value keep an airline filter in step. The airline id and display name are added to or removed
 * from the owner's criteria, and then the owner's views are refreshed.
 */
package app.booking;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.filter.FlightsFilterDialog;
import app.filter3.FlightFiltersFragment;
import app.common.input.LayoutUtils;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;
    public final int index;
    public final Object value;

    /**
     * index comes first and the mode second. owner and value are cast per mode: value is an
     * ExpandableLayout in mode 0 and an airline name String in the others.
     */
    public CheckedChangeListener2(int index, int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.index = index;
        this.value = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0:
                int index = this.index;
                TouristFormPresenter presenter = (TouristFormPresenter) this.owner;
                int i;
                if (isChecked) {
                    // Unchecks every other checked box; index is this box's position in
                    // fragment.checkBoxes. For example, checking box 2 while box 0 is on clears
                    // box 0.
                    for (i = 0; i < presenter.fragment.checkBoxes.size(); i++) {
                        if (((CheckBox) presenter.fragment.checkBoxes.get(i)).isChecked() && i != index) {
                            ((CheckBox) presenter.fragment.checkBoxes.get(i)).setChecked(false);
                        }
                    }
                    ((ExpandableLayout) this.value).b(true);
                    // Checking any of these boxes also clears the full-payment box.
                    presenter.fragment.fullPaymentCheckBox.setChecked(false);
                } else if (((ExpandableLayout) presenter.fragment.expandableLayouts.get(index)).a()) {
                    ((ExpandableLayout) presenter.fragment.expandableLayouts.get(index)).b(false);
                }
                // Runs on both check and uncheck, so the summary follows every toggle.
                presenter.updateSummary();
                return;
            case 1:
                FlightsFilterDialog dialog = (FlightsFilterDialog) this.owner;
                // While the dialog's updating flag is set, toggles are ignored and the criteria
                // stay unchanged. The fragment branch below applies the same rule.
                if (!dialog.updating) {
                    String str = (String) this.value;
                    int id = this.index;
                    if (isChecked) {
                        dialog.criteria.airlines.add(Integer.valueOf(id));
                        dialog.criteria.selectedNames.add(str);
                    } else {
                        LayoutUtils.removeInteger(id, dialog.criteria.airlines);
                        dialog.criteria.selectedNames.remove(str);
                    }
                    dialog.updateViews();
                }
                return;
            default:
                FlightFiltersFragment f = (FlightFiltersFragment) this.owner;
                if (!f.updating) {
                    String str = (String) this.value;
                    int id = this.index;
                    if (isChecked) {
                        f.criteria.airlines.add(Integer.valueOf(id));
                        f.criteria.selectedNames.add(str);
                    } else {
                        LayoutUtils.removeInteger(id, f.criteria.airlines);
                        f.criteria.selectedNames.remove(str);
                    }
                    f.updateViews();
                }
                return;
        }
    }
}
