/*
 * Sets or clears one of the tour's two transfer slots when a transfer option is tapped, then
 * refreshes the selection view and calls openTransferProduct(true) on the presenter. Mode 0 copies
 * the fragment's outboundTransfer into the tour and mode 1 sets it to null. Mode 2 copies
 * returnTransfer and any other mode sets it to null.
 */
package app.checkout2;

import android.view.View;

import ru.zalrorio.app.dataclasses.Tour;

public final class TourTransferClickListener implements View.OnClickListener {
    public final int mode;
    public final CheckoutFragment2 fragment;
    /**
     * The tour given at construction is the one written, whatever the fragment holds later.
     */
    public final Tour tour;

    public TourTransferClickListener(CheckoutFragment2 checkoutFragment2, Tour tour, int i) {
        this.mode = i;
        this.fragment = checkoutFragment2;
        this.tour = tour;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Each branch writes the tour first, then refreshes the selection and asks for the
                // transfer product, in that order.
                this.tour.outboundTransfer = this.fragment.outboundTransfer;
                this.fragment.updateTransferSelection();
                this.fragment.presenter.openTransferProduct(true);
                return;
            case 1:
                this.tour.outboundTransfer = null;
                this.fragment.updateTransferSelection();
                this.fragment.presenter.openTransferProduct(true);
                return;
            case 2:
                this.tour.returnTransfer = this.fragment.returnTransfer;
                this.fragment.updateTransferSelection();
                this.fragment.presenter.openTransferProduct(true);
                return;
            default:
                this.tour.returnTransfer = null;
                this.fragment.updateTransferSelection();
                this.fragment.presenter.openTransferProduct(true);
                return;
        }
    }
}
