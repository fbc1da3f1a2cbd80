/*
 * Handles three controls of an OrderPaymentFragment, picked by mode: 0 repeats the payment-info
 * request, 1 opens MainActivity and finishes the current activity, and any other value opens
 * PayementConciergeActivity with the invoice UUID and concierge price, then finishes.
 */
package app.checkout2;

import android.content.Intent;
import android.view.View;

import ru.zalrorio.app.modules.checkout.activities.PayementConciergeActivity;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {

	public final int mode;
	public final OrderPaymentFragment owner;

	public NavigationClickListener(OrderPaymentFragment host, int i) {
		this.mode = i;
		this.owner = host;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
			case 0:
				this.owner.requestPaymentInfo();
				return;
			case 1:
				this.owner.startActivity(new Intent(this.owner.getActivity(), MainActivity.class));
				this.owner.getActivity().finish();
				return;
			default:
				Intent i = new Intent(this.owner.getActivity(), PayementConciergeActivity.class);
				// conciergePrice stays 0 until a payment-info response has set it.
				i.putExtra("INVOICE_UUID", this.owner.invoiceUuid);
				i.putExtra("CONCIERGE_PRICE", this.owner.conciergePrice);
				this.owner.startActivity(i);
				this.owner.getActivity().finish();
		}
	}
}
