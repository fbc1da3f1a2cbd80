/*
 * Reacts to a first-payment checkbox being toggled on the checkout screen, working on the fragment
 * held by the payment presenter. Checking a box unchecks the others, resets both agreement boxes,
 * requests payment type 5 and reports it with the first-payment sum. Unchecking acts on the entry
 * at the same index in the fragment's mealList. Either way the stored view is then handed to SBP
 * or card payment selection depending on insuranceChecked.
 */
package app.booking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.checkout2.CheckoutFragment2;
import app.util7.WireFormatUtil;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;

public final class PaymentToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckoutPaymentPresenter section;
    /**
     * Position of this option in both fragment.checkBoxes and fragment.mealList.
     */
    public final int index;
    public final ExpandableLayout layout;
    public final FirstPayementDefinition payment;
    public final View view;

    public PaymentToggleListener(CheckoutPaymentPresenter section, int index, ExpandableLayout layout, FirstPayementDefinition payment, View view) {
        this.section = section;
        this.index = index;
        this.layout = layout;
        this.payment = payment;
        this.view = view;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int index = this.index;
        CheckoutPaymentPresenter checkoutPaymentPresenter = this.section;
        if (z) {
            // Only one first-payment option may stay checked
            for (int k = 0; k < checkoutPaymentPresenter.fragment.checkBoxes.size(); k++) {
                if (((CheckBox) checkoutPaymentPresenter.fragment.checkBoxes.get(k)).isChecked() && k != index) {
                    ((CheckBox) checkoutPaymentPresenter.fragment.checkBoxes.get(k)).setChecked(false);
                }
            }
            this.layout.b(true);
            checkoutPaymentPresenter.fragment.agreeCheckBox3.setChecked(false);
            checkoutPaymentPresenter.fragment.agreeCheckBox2.setChecked(false);
            checkoutPaymentPresenter.fragment.requestPayment(5);
            // The reported sum is the option amount times the tour's guestCount, rounded, e.g. 0.3
            // x 50000 = 15000.
            WireFormatUtil.reportPaymentTypeChanged(5, (int) Math.round(this.payment.amount * checkoutPaymentPresenter.tour.guestCount));
        } else if (((ExpandableLayout) checkoutPaymentPresenter.fragment.mealList.get(index)).a()) {
            ((ExpandableLayout) checkoutPaymentPresenter.fragment.mealList.get(index)).b(false);
        }
        // Runs after both branches: insuranceChecked picks SBP selection, otherwise card
        // selection.
        CheckoutFragment2 checkoutFragment2 = checkoutPaymentPresenter.fragment;
        View view = this.view;
        if (checkoutFragment2.insuranceChecked) {
            checkoutFragment2.selectSbpPayment(view);
            return;
        }
        checkoutFragment2.selectCardPayment(view);
    }
}
