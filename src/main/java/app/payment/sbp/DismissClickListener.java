/*
 * Click handler that dismisses the BankAppNotFoundDialog it was created with; kind is stored, but
 * every branch of onClick dismisses, so any kind value closes the dialog.
 */
package app.payment.sbp;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;

    public final BankAppNotFoundDialog dialog;

    public DismissClickListener(BankAppNotFoundDialog bankAppNotFoundDialog, int i) {
        this.kind = i;
        this.dialog = bankAppNotFoundDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
