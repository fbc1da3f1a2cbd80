/*
 * Handles clicks for both ConfirmDialogFragment buttons, choosing the behaviour from the action
 * code fixed at construction.
 */
package app.filter3;

import android.view.View;

import app.hotel.HotelFragment;

import ru.zalrorio.app.managers.UIManager;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogFragment owner;

    public DialogClickListener(ConfirmDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 starts the search and reloads by product type on the sheet, if there is one, then
        // dismisses. Every other code, 1 included, passes the activity to UIManager.f.
        switch (action) {
            case 0:
                ConfirmDialogFragment owner = this.owner;
                HotelFragment sheet = owner.sheet;
                if (sheet != null) {
                    sheet.startSearch();
                    sheet.reloadByProductType();
                }
                owner.getDialog().dismiss();
                break;
            default:
                UIManager.f(this.owner.getActivity());
                break;
        }
    }
}
