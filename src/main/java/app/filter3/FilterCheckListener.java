/*
 * Reacts to the three checkboxes of TourFilterFragment, with one instance per box: index 0 for
 * best price, 1 for direct flight, and any other value for miles. Each change reveals the apply
 * row unless the fragment is setting checks itself. It also marks the row selected or plain white
 * to match the box, and enables the reset button. All three branches run the same steps on a
 * different row.
 */
package app.filter3;

import android.graphics.Color;
import android.widget.CompoundButton;

import ru.zalrorio.app.R;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final TourFilterFragment filter;

    public FilterCheckListener(TourFilterFragment filter, int index) {
        this.index = index;
        this.filter = filter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (index) {
            case 0:
                TourFilterFragment filter = this.filter;
                // The fragment raises updatingChecks around its own setChecked calls, so restoring
                // saved filters does not show the apply row. The row highlighting below still
                // follows the box.
                if (!filter.updatingChecks) {
                    filter.showApplyRow();
                }
                if (isChecked) {
                    filter.bestPriceRow.setBackgroundResource(R.drawable.my_list_item_selected);
                } else {
                    filter.bestPriceRow.setBackgroundColor(Color.WHITE);
                }
                // Reset is enabled on every change, even when the box goes back to its default,
                // and updateResetState recomputes it later.
                filter.resetButton.setTextColor(filter.getResources().getColor(R.color.colorPrimary));
                filter.resetButton.setEnabled(true);
                break;
            case 1:
                filter = this.filter;
                if (!filter.updatingChecks) {
                    filter.showApplyRow();
                }
                if (isChecked) {
                    filter.directFlightRow.setBackgroundResource(R.drawable.my_list_item_selected);
                } else {
                    filter.directFlightRow.setBackgroundColor(Color.WHITE);
                }
                filter.resetButton.setTextColor(filter.getResources().getColor(R.color.colorPrimary));
                filter.resetButton.setEnabled(true);
                break;
            default:
                filter = this.filter;
                if (!filter.updatingChecks) {
                    filter.showApplyRow();
                }
                if (isChecked) {
                    filter.milesRow.setBackgroundResource(R.drawable.my_list_item_selected);
                } else {
                    filter.milesRow.setBackgroundColor(Color.WHITE);
                }
                filter.resetButton.setTextColor(filter.getResources().getColor(R.color.colorPrimary));
                filter.resetButton.setEnabled(true);
                break;
        }
    }
}
