package callbacks;

import app.payment.sbp.SbpDialogListener;
import app.payment.sbp.SbpErrorDialog;
import app.payment.sbp.SbpPaymentFragment;

/**
 * Closing the SBP error dialog that the payment screen showed after its status checks failed:
 * the payment screen closes as well (kind 7).
 */
public final class AppSetIdClearer implements SbpDialogListener {
    public final int kind;
    public final SbpPaymentFragment fragment;
    public final SbpErrorDialog dialog;

    public AppSetIdClearer(int kind, SbpPaymentFragment fragment, SbpErrorDialog dialog, boolean unused) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDialogClosed() {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
