/*
 * Turns check changes on the flight filter dialog's checkboxes into edits of that dialog's working
 * criteria, then calls its updateViews to redraw every control from the result. The index fixed at
 * construction picks the target: 0 is flexibleDates, 1 is includeTransfers, 2 is directOnly, 3 to
 * 5 are stop counts 1 to 3, and any other index is stop count 4. Each branch first returns if the
 * dialog's updating flag is set, because updateViews itself calls setChecked and those events must
 * not be written back.
 */
package app.filter;

import android.widget.CompoundButton;

import app.common.input.LayoutUtils;

public final class CriteriaCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set by FlightsFilterDialog when it wires each checkbox, and the only thing that tells the
     * instances apart.
     */
    public final int index;
    public final FlightsFilterDialog fragment;

    public CriteriaCheckListener(FlightsFilterDialog fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        switch (index) {
            case 0:
                FlightsFilterDialog fragment0 = fragment;
                // Returning while updating also keeps updateViews from being re-entered by its own
                // setChecked calls.
                if (fragment0.updating) {
                    return;
                }
                if (isChecked) {
                    fragment0.criteria.flexibleDates = true;
                } else {
                    fragment0.criteria.flexibleDates = false;
                }
                fragment0.updateViews();
                return;
            case 1:
                FlightsFilterDialog fragment1 = fragment;
                if (fragment1.updating) {
                    return;
                }
                if (isChecked) {
                    fragment1.criteria.includeTransfers = true;
                } else {
                    fragment1.criteria.includeTransfers = false;
                }
                fragment1.updateViews();
                return;
            case 2:
                FlightsFilterDialog fragment2 = fragment;
                if (fragment2.updating) {
                    return;
                }
                // Direct-only empties the stops and aircrafts lists. The updateViews that follows
                // unchecks all four stop boxes while updating is set, so their listeners return
                // early and make no further edits.
                if (isChecked) {
                    fragment2.criteria.directOnly = true;
                    fragment2.criteria.stops.clear();
                    fragment2.criteria.aircrafts.clear();
                } else {
                    fragment2.criteria.directOnly = false;
                }
                fragment2.updateViews();
                return;
            case 3:
                FlightsFilterDialog fragment3 = fragment;
                if (fragment3.updating) {
                    return;
                }
                if (isChecked) {
                    // Index 3 stands for one stop: ticking appends 1 to criteria.stops, and
                    // unticking passes 1 and that list to LayoutUtils.removeInteger. Indices 4 and
                    // 5 do the same with 2 and 3.
                    fragment3.criteria.stops.add(1);
                } else {
                    LayoutUtils.removeInteger(1, fragment3.criteria.stops);
                }
                fragment3.updateViews();
                return;
            case 4:
                FlightsFilterDialog fragment4 = fragment;
                if (fragment4.updating) {
                    return;
                }
                if (isChecked) {
                    fragment4.criteria.stops.add(2);
                } else {
                    LayoutUtils.removeInteger(2, fragment4.criteria.stops);
                }
                fragment4.updateViews();
                return;
            case 5:
                FlightsFilterDialog fragment5 = fragment;
                if (fragment5.updating) {
                    return;
                }
                if (isChecked) {
                    fragment5.criteria.stops.add(3);
                } else {
                    LayoutUtils.removeInteger(3, fragment5.criteria.stops);
                }
                fragment5.updateViews();
                return;
            // Reached by index 6 and by any index not matched above, all of which stand for four
            // stops.
            default:
                FlightsFilterDialog fragment6 = fragment;
                if (fragment6.updating) {
                    return;
                }
                if (isChecked) {
                    fragment6.criteria.stops.add(4);
                } else {
                    LayoutUtils.removeInteger(4, fragment6.criteria.stops);
                }
                fragment6.updateViews();
        }
    }
}
