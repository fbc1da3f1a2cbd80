/*
 * Reacts to three check boxes on the checkout screen, with the constructor's type picking the
 * branch: types 0 and 1 are payment choices and any other type drives the visa boxes of the flight
 * rows. Every branch reads and writes fields of the shared CheckoutFragment2. The payment branches
 * pass a code to requestPayment and then report the same code with the presenter's tour guest
 * count.
 */
package app.checkout2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.util7.WireFormatUtil;
import ru.zalrorio.app.R;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which check box this listener serves
    public final int type;
    public final CheckoutFragment2 fragment;

    public CheckedChangeListener(CheckoutFragment2 fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // When checked, every box in checkBoxes and agreeCheckBox3 is cleared before the
                // new choice is applied. When unchecked, the branch only collapses
                // contactExpander: no payment is requested and nothing is reported.
                if (isChecked) {
                    for (int i = 0; i < checkoutFragment2.checkBoxes.size(); i++) {
                        ((CheckBox) checkoutFragment2.checkBoxes.get(i)).setChecked(false);
                    }
                    checkoutFragment2.agreeCheckBox3.setChecked(false);
                    checkoutFragment2.contactExpander.setExpanded(true);
                    checkoutFragment2.requestPayment(1);
                    // insuranceChecked picks the follow-up: true shows the SBP options, false
                    // resets the payment method selection.
                    if (checkoutFragment2.insuranceChecked) {
                        checkoutFragment2.showSbpOptions();
                    } else {
                        checkoutFragment2.resetPaymentMethodSelection();
                    }
                    WireFormatUtil.reportPaymentTypeChanged(1, checkoutFragment2.presenter.tour.guestCount);
                    return;
                }
                checkoutFragment2.contactExpander.setExpanded(false);
                return;
            }
            case 1: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // Mirrors type 0 with code 4, clearing agreeCheckBox2 and using
                // freeOptionsExpander, with no insurance branch.
                if (isChecked) {
                    for (int i = 0; i < checkoutFragment2.checkBoxes.size(); i++) {
                        ((CheckBox) checkoutFragment2.checkBoxes.get(i)).setChecked(false);
                    }
                    checkoutFragment2.agreeCheckBox2.setChecked(false);
                    checkoutFragment2.freeOptionsExpander.setExpanded(true);
                    checkoutFragment2.requestPayment(4);
                    WireFormatUtil.reportPaymentTypeChanged(4, checkoutFragment2.presenter.tour.guestCount);
                    return;
                }
                checkoutFragment2.freeOptionsExpander.setExpanded(false);
                return;
            }
            default: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // checkoutStarted stays true while the loop below runs, so any nested call into
                // this branch returns at once. A null flightList also makes the event do nothing.
                if (!checkoutFragment2.checkoutStarted && checkoutFragment2.flightList != null) {
                    checkoutFragment2.checkoutStarted = true;
                    // Each flight row's addVisa box is set to this box's new state.
                    for (int i = 0; i < checkoutFragment2.flightList.size(); i++) {
                        ((CheckBox) ((View) checkoutFragment2.flightList.get(i)).findViewById(R.id.addVisa)).setChecked(isChecked);
                    }
                    // The guard is reset before detailsView is cleared and openVisaProduct runs,
                    // so later toggles go through again.
                    checkoutFragment2.checkoutStarted = false;
                    checkoutFragment2.detailsView = null;
                    checkoutFragment2.presenter.openVisaProduct();
                    return;
                }
                return;
            }
        }
    }
}
