package app.booking;

import android.widget.CompoundButton;

import app.filter.FlightsFilterDialog;

/**
 * Check box of one listed item (id and name) in a filter screen; kind picks the screen and the
 * list. Kind 1: an airline row of FlightsFilterDialog, kept in its criteria's airlines. Like the
 * screen's other boxes it is ignored while the screen pushes the criteria into the boxes.
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int itemId;
    public final int kind;
    public final Object owner;
    public final String name;

    public ItemCheckListener(int itemId, int kind, Object owner, String name) {
        this.itemId = itemId;
        this.kind = kind;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 1:
            default: {
                FlightsFilterDialog dialog = (FlightsFilterDialog) owner;
                if (dialog.updating) {
                    return;
                }
                Integer id = Integer.valueOf(itemId);
                if (isChecked) {
                    if (!dialog.criteria.airlines.contains(id)) {
                        dialog.criteria.airlines.add(id);
                    }
                } else {
                    dialog.criteria.airlines.remove(id);
                }
                dialog.updateViews();
                break;
            }
        }
    }
}
