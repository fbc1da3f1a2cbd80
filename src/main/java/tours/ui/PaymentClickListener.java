/*
 * Click handler that shows payment information for one FirstPayementDefinition through
 * TourListAdapter.showPaymentInfo.
 */
package tours.ui;

import android.view.View;

import ru.zalrorio.app.dataclasses.FirstPayementDefinition;

public final class PaymentClickListener implements View.OnClickListener {
    public final FirstPayementDefinition definition;
    public final TourListAdapter host;
    public final int action;

    public PaymentClickListener(TourListAdapter host, FirstPayementDefinition definition, int action) {
        this.action = action;
        this.host = host;
        this.definition = definition;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so the action value does not change what a click does.
        switch (action) {
            case 0: {
                TourListAdapter.showPaymentInfo(host, definition);
                break;
            }
            default: {
                TourListAdapter.showPaymentInfo(host, definition);
            }
        }
    }
}
