/*
 * Routes taps on several checkout views to CheckoutFragment2, with the constructor's type choosing
 * the action. The action is one of: hiding a panel, toggling the expandable details, or showing or
 * resetting the payment method choice.
 */
package app.checkout2;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    // Selects which view this listener serves
    public final int type;
    public final CheckoutFragment2 fragment;

    public ClickListener(CheckoutFragment2 fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // 8 is View.GONE, so the panel is removed from the layout, not just made
                // invisible; nothing here shows it again.
                this.fragment.bottomPanel.setVisibility(8);
                return;
            case 1:
                this.fragment.bonusRow.setVisibility(8);
                return;
            case 2:
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // Branches on the current expanded state, so each tap flips it.
                if (checkoutFragment2.expandableDetails.isExpanded()) {
                    checkoutFragment2.expandableDetails.setExpanded(false);
                    return;
                } else {
                    checkoutFragment2.expandableDetails.setExpanded(true);
                    return;
                }
            // Types 3 and 4 share one action, as do type 5 and every type above 5 or below 0.
            case 3:
                this.fragment.showSbpOptions();
                return;
            case 4:
                this.fragment.showSbpOptions();
                return;
            case 5:
                this.fragment.resetPaymentMethodSelection();
                return;
            default:
                this.fragment.resetPaymentMethodSelection();
                return;
        }
    }
}
