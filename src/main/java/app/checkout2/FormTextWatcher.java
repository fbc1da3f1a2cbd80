/*
 * Watches the checkout form's text fields and reacts once each edit is done, with the
 * constructor's type choosing the field. Only afterTextChanged does work; the other two callbacks
 * do nothing. An edit to the name field resets the coupon display and the idle timer. Edits to the
 * card fields recolour cardView or cancel a pending delayed callback, and the default branch
 * reformats the card number as it is typed.
 */
package app.checkout2;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.common.input.LayoutUtils;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public final class FormTextWatcher implements TextWatcher {
    // Selects which field of the form this watcher serves
    public final int type;
    public final CheckoutFragment2 fragment;

    public FormTextWatcher(CheckoutFragment2 fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.type) {
            default:
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // Any edit restarts the idle timer and drops couponApplied, so a coupon applied
                // earlier no longer counts. The hint is then shown again (0 is View.VISIBLE) while
                // the promo icon is hidden.
                checkoutFragment2.restartIdleTimer();
                checkoutFragment2.nameField.getBackground().setColorFilter(-3483942, PorterDuff.Mode.SRC_IN);
                checkoutFragment2.couponApplied = false;
                checkoutFragment2.couponHintView.setVisibility(0);
                checkoutFragment2.promoIcon.setVisibility(8);
                // Example: with two characters the hint takes -7361868; from three characters on
                // it takes R.color.primary_dark.
                if (LayoutUtils.getTextLength(checkoutFragment2.nameField) < 3) {
                    checkoutFragment2.couponHintView.setTextColor(-7361868);
                    return;
                } else {
                    checkoutFragment2.couponHintView.setTextColor(checkoutFragment2.getResources().getColor(R.color.primary_dark));
                    return;
                }
            }
            case 1: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // The timer is restarted only when all three card checks fail: the number fails
                // Luhn, the CVV is not three long either raw or after UIManager.cleanInput, and
                // the expiry is invalid.
                if (!checkoutFragment2.presenter.isLuhnValid(checkoutFragment2.cardNumberField.getText().toString())
                        && (checkoutFragment2.cardCvvField.getTextLength() != 3
                        || UIManager.cleanInput(checkoutFragment2.cardCvvField.getText().toString()).length() != 3)
                        && !checkoutFragment2.isExpiryDateValid()) {
                    checkoutFragment2.restartIdleTimer();
                    return;
                } else {
                    // Once any one card check passes, the pending dialogAdapter callback is
                    // removed and the handler dropped. The null check makes later passing edits do
                    // nothing.
                    if (checkoutFragment2.delayHandler != null) {
                        checkoutFragment2.delayHandler.removeCallbacks(checkoutFragment2.dialogAdapter);
                        checkoutFragment2.delayHandler = null;
                        return;
                    }
                    return;
                }
            }
            case 2: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // Types 2 to 4 only ever set the passing colour; an edit that breaks the form
                // leaves cardView unchanged here.
                if (checkoutFragment2.isCardFormValid()) {
                    checkoutFragment2.cardView.setCardBackgroundColor(-16750900);
                    return;
                }
                return;
            }
            case 3: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                if (checkoutFragment2.isCardFormValid()) {
                    checkoutFragment2.cardView.setCardBackgroundColor(-16750900);
                    return;
                }
                return;
            }
            case 4: {
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                if (checkoutFragment2.isCardFormValid()) {
                    checkoutFragment2.cardView.setCardBackgroundColor(-16750900);
                    return;
                }
                return;
            }
            default: {
                // Inserts a space before the digit that starts a new group of four
                if ((editable.length() <= 0 || editable.length() % 5 != 0 || ' ' != editable.charAt(editable.length() - 1)) && editable.length() > 0 && editable.length() % 5 == 0 && Character.isDigit(editable.charAt(editable.length() - 1)) && TextUtils.split(editable.toString(), String.valueOf(' ')).length <= 3) {
                    String text = editable.toString();
                    // Example: "1234 56789" (length 10) has two parts and becomes "1234 5678 9".
                    // "1234 5678 9012 34567" (length 20) has four parts, so no space is added and
                    // the last group can grow.
                    String formatted = text.substring(0, editable.length() - 1) + String.valueOf(' ') + text.substring(editable.length() - 1);
                    CheckoutFragment2 checkoutFragment2 = this.fragment;
                    // setText runs this watcher again, but the new length is one past a multiple
                    // of 5, so the nested call leaves the text alone; setSelection then puts the
                    // cursor at the end.
                    checkoutFragment2.cardNumberField.setText(formatted);
                    checkoutFragment2.cardNumberField.setSelection(formatted.length());
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            default:
                return;
        }
    }
}
