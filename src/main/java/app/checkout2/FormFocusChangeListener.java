/*
 * Runs the same focus-loss check as the card payment screen, here on CheckoutFragment2's cardView,
 * with a fourth branch for birthDateField. Each branch tests only its own field, then asks
 * isCardFormValid about the whole form before setting the passing colour. The Luhn test comes from
 * the presenter rather than the fragment. A failing field always gets -830923, and a field that
 * passes while the form does not leaves cardView as it was.
 */
package app.checkout2;

import android.view.View;

public final class FormFocusChangeListener implements View.OnFocusChangeListener {
    // Selects which field of the card form this listener serves
    public final int type;
    public final CheckoutFragment2 fragment;

    public FormFocusChangeListener(CheckoutFragment2 fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                if (!hasFocus) {
                    CheckoutFragment2 checkoutFragment2 = this.fragment;
                    // presenter.isLuhnValid receives the full text, so the group spaces that
                    // FormTextWatcher inserts are part of what it checks.
                    if (!checkoutFragment2.presenter.isLuhnValid(checkoutFragment2.cardNumberField.getText().toString())) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-830923);
                        return;
                    } else if (checkoutFragment2.isCardFormValid()) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-16750900);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (!hasFocus) {
                    CheckoutFragment2 checkoutFragment2 = this.fragment;
                    // Exactly three characters pass. No cleaning happens here, unlike in
                    // FormTextWatcher, so a value such as "12 " counts as three.
                    if (checkoutFragment2.cardCvvField.getText().length() != 3) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-830923);
                        return;
                    } else if (checkoutFragment2.isCardFormValid()) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-16750900);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                if (!hasFocus) {
                    CheckoutFragment2 checkoutFragment2 = this.fragment;
                    if (!checkoutFragment2.isExpiryDateValid()) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-830923);
                        return;
                    } else if (checkoutFragment2.isCardFormValid()) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-16750900);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Any type above 2 or below 0 lands here. The birth date fails only when empty, so a
            // single character passes this check.
            default:
                if (!hasFocus) {
                    CheckoutFragment2 checkoutFragment2 = this.fragment;
                    if (checkoutFragment2.birthDateField.getText().length() == 0) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-830923);
                        return;
                    } else if (checkoutFragment2.isCardFormValid()) {
                        checkoutFragment2.cardView.setCardBackgroundColor(-16750900);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
