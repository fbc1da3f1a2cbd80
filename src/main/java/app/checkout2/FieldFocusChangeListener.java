/*
 * Checks one field of the CardPaymentFragment card form when it loses focus and colours
 * cardContainer from the result. A failing field sets -830923 at once. A passing field sets
 * -16750900 only if isCardValid also passes for the whole card, and otherwise leaves the previous
 * colour. Gaining focus never changes anything.
 */
package app.checkout2;

import android.view.View;

public final class FieldFocusChangeListener implements View.OnFocusChangeListener {
    // Selects which field of the card form this listener serves
    public final int type;
    public final CardPaymentFragment fragment;

    public FieldFocusChangeListener(CardPaymentFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                if (!hasFocus) {
                    CardPaymentFragment cardPaymentFragment = this.fragment;
                    // The card number is read as the whole text, spaces included, and handed to
                    // the fragment's own isLuhnValid.
                    if (!cardPaymentFragment.isLuhnValid(cardPaymentFragment.cardNumberInput.getText().toString())) {
                        cardPaymentFragment.cardContainer.setCardBackgroundColor(-830923);
                        return;
                    } else if (cardPaymentFragment.isCardValid()) {
                        cardPaymentFragment.cardContainer.setCardBackgroundColor(-16750900);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (!hasFocus) {
                    CardPaymentFragment cardPaymentFragment = this.fragment;
                    // Exact length check on the raw text: two or four characters both fail, and
                    // spaces count as characters.
                    if (cardPaymentFragment.cvcInput.getText().length() != 3) {
                        cardPaymentFragment.cardContainer.setCardBackgroundColor(-830923);
                        return;
                    } else if (cardPaymentFragment.isCardValid()) {
                        cardPaymentFragment.cardContainer.setCardBackgroundColor(-16750900);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Any type other than 0 or 1 checks the expiry.
            default:
                if (!hasFocus) {
                    CardPaymentFragment cardPaymentFragment = this.fragment;
                    if (!cardPaymentFragment.isExpiryValid()) {
                        cardPaymentFragment.cardContainer.setCardBackgroundColor(-830923);
                        return;
                    } else if (cardPaymentFragment.isCardValid()) {
                        cardPaymentFragment.cardContainer.setCardBackgroundColor(-16750900);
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
