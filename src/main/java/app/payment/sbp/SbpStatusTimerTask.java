/*
 * Timer task for SbpPaymentFragment that runs on the timer's background thread. Kind 0 sends a
 * payment status GET request for the fragment's paymentUuid with the fragment as callback. Any
 * other kind posts a TaskRunnable to the UI thread.
 */
package app.payment.sbp;

import app.advert.ApiUrls;

import app.parsing.RequestHelper;

import app.ui.behavior.TaskRunnable;

import java.util.TimerTask;

public final class SbpStatusTimerTask extends TimerTask {

    public final int kind;

    public final SbpPaymentFragment fragment;

    public SbpStatusTimerTask(SbpPaymentFragment sbpPaymentFragment, int i) {
        this.kind = i;
        this.fragment = sbpPaymentFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SbpPaymentFragment sbpPaymentFragment = this.fragment;
                RequestHelper.startGetRequest(sbpPaymentFragment, sbpPaymentFragment.getActivity(), ApiUrls.PAYMENT_STATUS_URL + "&paymentUuid=" + sbpPaymentFragment.paymentUuid, false);
                return;
            default:
                // getActivity() is null once the fragment is detached, so that tick is dropped.
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().runOnUiThread(new TaskRunnable(22, this));
                    return;
                }
                return;
        }
    }
}
