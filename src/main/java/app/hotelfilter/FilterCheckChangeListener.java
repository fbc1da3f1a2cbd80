package app.hotelfilter;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import ru.zalrorio.app.modules.tours.fragments.hotel.domain.models.Filter;

/**
 * The check box of one filter row in FilterDialogFragment: the filter follows the box, and when the
 * user ticks or unticks it the sheet brings the "all" box in line (ticked only while no filter is
 * chosen). Changes the sheet makes itself (syncingChecks) only update the filter.
 */
public final class FilterCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RelativeLayout row;
    public final FilterDialogFragment sheet;
    public final Filter filter;

    public FilterCheckChangeListener(RelativeLayout row, FilterDialogFragment sheet, Filter filter) {
        this.row = row;
        this.sheet = sheet;
        this.filter = filter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        filter.setSelected(isChecked);
        if (!sheet.getSyncingChecks()) {
            sheet.syncCheckBoxes();
        }
    }
}
