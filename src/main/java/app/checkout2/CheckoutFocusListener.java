/*
 * Recolors the checkout submit card when one card field loses focus, the kind picking the field: 0
 * card number, 1 CVV, 2 expiry, any other the holder name. A failing field sets the error color; a
 * passing one sets the valid color only when isFormValid holds for the whole form and otherwise
 * leaves the card as it was. Gaining focus changes nothing.
 */
package app.checkout2;

import android.view.View;

public final class CheckoutFocusListener implements View.OnFocusChangeListener {
    public final CheckoutFragment owner;
    public final int kind;
    public CheckoutFocusListener(CheckoutFragment owner, int kind) { this.owner = owner; this.kind = kind; }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        CheckoutFragment f = owner;
        switch (kind) {
            case 0: {
                if (!hasFocus) {
                    if (!f.presenter.isValidCardNumber(f.cardNumberInput.getText().toString())) {
                        f.submitCard.setCardBackgroundColor(-830923);
                    } else if (f.isFormValid()) {
                        f.submitCard.setCardBackgroundColor(-16750900);
                    }
                }
                return;
            }
            case 1: {
                if (!hasFocus) {
                    // Only the length is checked here, so a three-character entry such as 12a
                    // passes this step and is left to isFormValid.
                    if (f.cardCvvInput.getText().length() != 3) {
                        f.submitCard.setCardBackgroundColor(-830923);
                    } else if (f.isFormValid()) {
                        f.submitCard.setCardBackgroundColor(-16750900);
                    }
                }
                return;
            }
            case 2: {
                if (!hasFocus) {
                    if (!f.isExpiryValid()) {
                        f.submitCard.setCardBackgroundColor(-830923);
                    } else if (f.isFormValid()) {
                        f.submitCard.setCardBackgroundColor(-16750900);
                    }
                }
                return;
            }
            default: {
                if (!hasFocus) {
                    if (f.cardHolderInput.getText().length() == 0) {
                        f.submitCard.setCardBackgroundColor(-830923);
                    } else if (f.isFormValid()) {
                        f.submitCard.setCardBackgroundColor(-16750900);
                    }
                }
                return;
            }
        }
    }
}
