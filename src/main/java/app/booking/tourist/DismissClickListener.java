/*
 * Click handler for the dialog of a TouristChangesFragment. type 0 just dismisses the dialog; any
 * other value first calls onAction() on the fragment's store when one is set, then dismisses.
 */
package app.booking.tourist;

import android.view.View;

import app.dispatch2.TouristChangesRequest;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final TouristChangesFragment holder;

    public DismissClickListener(TouristChangesFragment touristChangesFragment, int i) {
        type = i;
        holder = touristChangesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                holder.getDialog().dismiss();
                return;
            default: {
                TouristChangesFragment touristChangesFragment = holder;
                TouristChangesRequest actionHandler = touristChangesFragment.store;
                // A null store skips the action, but the dialog still closes.
                if (actionHandler != null) {
                    actionHandler.onAction();
                }
                touristChangesFragment.getDialog().dismiss();
                return;
            }
        }
    }
}
