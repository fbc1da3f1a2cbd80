package app.filter3;

import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * This callback adds a single item to, or removes it from, a list of
 * selected items.
 */
public final class ItemToggle implements CompoundButton.OnCheckedChangeListener {

    // The parent fragment.
    public final RailwaysFilterFragment holder;
    // The list to which the item will be added or from which it is removed.
    public final ArrayList items;
    // The item to be added or removed.
    public final String item;

    // Constructor.
    public ItemToggle(
             final RailwaysFilterFragment holder,
             final ArrayList items,
             final String item) {
        this.holder = holder;
        this.items = items;
        this.item = item;
    }

    // The action to be taken.
    //
    @Override
    public final void onCheckedChanged(
            final CompoundButton button, final boolean isChecked) {
        // Changes made while the fragment is updating its boxes are ignored.
        if (!this.holder.isUpdating) {
            if (isChecked) {
                this.items.add(this.item);
            } else { // i.e. remove this item from the list
                // remove(Object) drops only the first equal entry and does nothing if the item is
                // absent; the add above never checks for an existing copy.
                this.items.remove(this.item);
            }
            this.holder.refreshFilters();
        }
    }
}
