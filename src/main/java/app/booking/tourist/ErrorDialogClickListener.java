/*
 * Routes a click on an error dialog button to an action chosen by the integer code given at
 * construction, using the owning dialog fragment for its activity and its dialog.
 */
package app.booking.tourist;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;

public final class ErrorDialogClickListener implements View.OnClickListener {
    public final ErrorDialogFragment dialog;
    public final int actionType;

    public ErrorDialogClickListener(ErrorDialogFragment dialog, int i) {
        this.actionType = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ErrorDialogFragment errorDialogFragment = this.dialog;
                UIManager.openSupport(errorDialogFragment.getActivity());
                errorDialogFragment.getDialog().dismiss();
                return;
            case 1:
                this.dialog.getDialog().dismiss();
                return;
            // Code 2 and any unknown code end up here, and unlike the other two cases the dialog
            // is left open.
            default:
                UIManager.openChat(this.dialog.getActivity());
                return;
        }
    }
}
