/*
 * Handles the two buttons of SbpCancelDialog: kind 0 confirms cancelling the SBP payment and kind
 * 1 backs out. Both report an analytics event whose name depends on whether the payment screen
 * came from an order, then close the cancel dialog. Only kind 0 also closes the payment screen.
 */
package app.payment.sbp;

import app.booking.MultiTypeWrapper;

import android.app.Dialog;
import android.view.View;

import io.appmetrica.analytics.AppMetrica;

public final class SbpCancelClickListener implements View.OnClickListener {

    public final int kind;

    public final SbpCancelDialog dialog;

    public SbpCancelClickListener(SbpCancelDialog sbpCancelDialog, int i) {
        this.kind = i;
        this.dialog = sbpCancelDialog;
    }

    @Override
    public final void onClick(View view) {
        SbpPaymentFragment sbpPaymentFragment;
        switch (this.kind) {
            case 0:
                // host is null if nobody assigned it; the cast requires its value to be an
                // SbpPaymentClickListener, which wraps itself in host when it opens this dialog.
                MultiTypeWrapper multiTypeWrapper = this.dialog.host;
                if (multiTypeWrapper != null) {
                    SbpPaymentClickListener sbpPaymentClickListener = (SbpPaymentClickListener) multiTypeWrapper.getValue();
                    SbpPaymentFragment sbpPaymentFragment2 = sbpPaymentClickListener.fragment;
                    AppMetrica.reportEvent(sbpPaymentFragment2.fromOrder ? "ProcessingOrderOnlinePaymentPaySbpCancelAcknowledged" : "СheckoutTourProductQuoteOnlinePaymentPaySbpCancelAcknowledged");
                    // Dismissing the payment fragment's dialog ends the waiting screen;
                    // getDialog() may be null, so it is checked first.
                    Dialog dialog = sbpPaymentFragment2.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                this.dialog.getDialog().dismiss();
                return;
            default:
                // Backing out only records the event; the payment screen and its polling stay as
                // they are.
                MultiTypeWrapper multiTypeWrapper2 = this.dialog.host;
                if (multiTypeWrapper2 != null) {
                    SbpPaymentClickListener sbpPaymentClickListener2 = (SbpPaymentClickListener) multiTypeWrapper2.getValue();
                    sbpPaymentFragment = sbpPaymentClickListener2.fragment;
                    AppMetrica.reportEvent(sbpPaymentFragment.fromOrder ? "ProcessingOrderOnlinePaymentPaySbpCancelUnconfirmed" : "СheckoutTourProductQuoteOnlinePaymentPaySbpCancelUnconfirmed");
                }
                this.dialog.getDialog().dismiss();
                return;
        }
    }
}
