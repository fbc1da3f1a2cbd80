/*
 * Sends a click to the payment presenter's fragment, choosing SBP payment for mode 0 and card
 * payment for every other mode.
 */
package app.booking;

import android.view.View;

public final class SectionClickListener implements View.OnClickListener {

    public final int mode;
    public final CheckoutPaymentPresenter section;
    public final View view;

    public SectionClickListener(CheckoutPaymentPresenter section, View view, int mode) {
        this.mode = mode;
        this.section = section;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The view stored at construction is passed on, not the one that was clicked.
                this.section.fragment.selectSbpPayment(this.view);
                break;
            default:
                this.section.fragment.selectCardPayment(this.view);
                break;
        }
    }
}
