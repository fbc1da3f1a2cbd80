package app.tour.search;

import app.payment.sbp.SbpBankDialog;
import app.payment.sbp.SbpDialogListener;
import app.payment.sbp.SbpErrorDialog;

/**
 * Closing the SBP error dialog that the bank list showed: the bank list closes as well.
 */
public final class MessageContext implements SbpDialogListener {
    public final SbpBankDialog bankDialog;
    public final SbpErrorDialog dialog;

    public MessageContext(SbpBankDialog bankDialog, SbpErrorDialog dialog, boolean unused) {
        this.bankDialog = bankDialog;
        this.dialog = dialog;
    }

    @Override
    public void onDialogClosed() {
        if (bankDialog.isAdded()) {
            bankDialog.dismissAllowingStateLoss();
        }
    }
}
