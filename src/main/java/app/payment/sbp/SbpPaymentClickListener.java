/*
 * Routes clicks from the SBP payment screen and from its bank-app dialog by kind. Kind 0 opens the
 * cancel confirmation, 1 launches the bank link, and 2 closes the bank-app dialog. Any other value
 * closes that dialog and tries the link again.
 */
package app.payment.sbp;

import app.booking.MultiTypeWrapper;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import io.appmetrica.analytics.AppMetrica;

public final class SbpPaymentClickListener implements View.OnClickListener {

    public final int kind;

    public final SbpPaymentFragment fragment;

    public SbpPaymentClickListener(SbpPaymentFragment sbpPaymentFragment, int i) {
        this.kind = i;
        this.fragment = sbpPaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        SbpPaymentFragment sbpPaymentFragment;
        switch (this.kind) {
            case 0:
                // The tag lookup keeps repeated taps from stacking a second cancel dialog while
                // one is already added.
                if (this.fragment.getActivity().getSupportFragmentManager().findFragmentByTag("cancelSbpPayment") == null) {
                    FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    SbpPaymentFragment sbpPaymentFragment2 = this.fragment;
                    SbpCancelDialog sbpCancelDialog = new SbpCancelDialog();
                    // Kept on the fragment so that its onDestroy can dismiss the dialog if it is
                    // still added.
                    sbpPaymentFragment2.cancelDialog = sbpCancelDialog;
                    // Wrapping this listener lets SbpCancelClickListener reach the payment
                    // fragment through host.
                    sbpCancelDialog.host = new MultiTypeWrapper(3, this);
                    // Container id 0 adds the dialog without placing it in any view;
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state.
                    transaction.add(0, sbpPaymentFragment2.cancelDialog, "cancelSbpPayment");
                    transaction.commitAllowingStateLoss();
                    sbpPaymentFragment = this.fragment;
                    AppMetrica.reportEvent(sbpPaymentFragment.fromOrder ? "ProcessingOrderOnlinePaymentPaySbpCancelRequested" : "СheckoutTourProductQuoteOnlinePaymentPaySbpCancelRequested");
                    return;
                }
                return;
            case 1:
                SbpPaymentFragment.openSbpLink(this.fragment);
                return;
            // Kind 2 is the bank-app dialog's cancel button; kind 3 is its retry button, which
            // closes the dialog before reopening the link.
            case 2:
                this.fragment.bankAppDialog.dismiss();
                return;
            default:
                this.fragment.bankAppDialog.dismiss();
                SbpPaymentFragment.openSbpLink(this.fragment);
                return;
        }
    }
}
