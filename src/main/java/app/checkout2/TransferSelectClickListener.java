/*
 * Applies a transfer choice to a Tour and refreshes the host RailwayCheckoutFragment: modes 0 and
 * 1 copy the host's selected outbound or return transfer, while mode 2 clears the outbound
 * transfer and any other value clears the return transfer. Every mode then calls refreshTransfers
 * and notifies the controller with true.
 */
package app.checkout2;

import android.view.View;

import ru.zalrorio.app.dataclasses.Tour;

public final class TransferSelectClickListener implements View.OnClickListener {

	public final Tour tour;
	public final int mode;
	public final RailwayCheckoutFragment host;

	public TransferSelectClickListener(RailwayCheckoutFragment host, Tour tour, int i) {
		this.mode = i;
		this.host = host;
		this.tour = tour;
	}

	@Override
	public void onClick(View v) {
		RailwayCheckoutFragment f;
		switch (mode) {
			case 0:
				this.tour.outboundTransfer = this.host.selectedOutboundTransfer;
				this.host.refreshTransfers();
				this.host.controller.notifyChanged(true);
				return;
			case 1:
				this.tour.returnTransfer = this.host.selectedReturnTransfer;
				this.host.refreshTransfers();
				this.host.controller.notifyChanged(true);
				return;
			case 2:
				this.tour.outboundTransfer = null;
				f = this.host;
				f.refreshTransfers();
				f.controller.notifyChanged(true);
				return;
			default:
				this.tour.returnTransfer = null;
				f = this.host;
				f.refreshTransfers();
				f.controller.notifyChanged(true);
		}
	}
}
