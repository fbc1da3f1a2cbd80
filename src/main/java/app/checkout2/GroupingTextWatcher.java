/*
 * Each instance serves one field of CardPaymentFragment and works through that fragment's views
 * and its isCardValid check. Only afterTextChanged acts; beforeTextChanged and onTextChanged do
 * nothing for any type. Types 0 to 2 can set cardContainer to the passing colour but never to the
 * failing one, which FieldFocusChangeListener sets on focus loss. Any other type reformats
 * cardNumberInput.
 */
package app.checkout2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the card form fields: re-checks the form after an edit, or, for the
 * card number, inserts a space before the digit that starts a new group of four.
 */
public final class GroupingTextWatcher implements TextWatcher {
    // Selects which field of the card form this watcher serves
    public final int type;
    public final CardPaymentFragment fragment;

    public GroupingTextWatcher(CardPaymentFragment fragment, int i) {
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
                CardPaymentFragment cardPaymentFragment = this.fragment;
                // Types 0 to 2 act the same: once isCardValid passes, cardContainer gets
                // -16750900, while an edit that makes the card invalid leaves the colour
                // unchanged.
                if (cardPaymentFragment.isCardValid()) {
                    cardPaymentFragment.cardContainer.setCardBackgroundColor(-16750900);
                    return;
                }
                return;
            }
            case 1: {
                CardPaymentFragment cardPaymentFragment = this.fragment;
                if (cardPaymentFragment.isCardValid()) {
                    cardPaymentFragment.cardContainer.setCardBackgroundColor(-16750900);
                    return;
                }
                return;
            }
            case 2: {
                CardPaymentFragment cardPaymentFragment = this.fragment;
                if (cardPaymentFragment.isCardValid()) {
                    cardPaymentFragment.cardContainer.setCardBackgroundColor(-16750900);
                    return;
                }
                return;
            }
            default:
                // In effect the test needs a length that is a positive multiple of 5, a digit as
                // the last character, and no more than three space-separated parts; the first
                // clause is implied by the digit test. Example: typing a fifth digit after "1234"
                // gives "12345", which becomes "1234 5".
                if ((editable.length() <= 0 || editable.length() % 5 != 0 || ' ' != editable.charAt(editable.length() - 1)) && editable.length() > 0 && editable.length() % 5 == 0 && Character.isDigit(editable.charAt(editable.length() - 1)) && TextUtils.split(editable.toString(), String.valueOf(' ')).length <= 3) {
                    String text = editable.toString();
                    String formatted = text.substring(0, editable.length() - 1) + String.valueOf(' ') + text.substring(editable.length() - 1);
                    CardPaymentFragment cardPaymentFragment = this.fragment;
                    // The rewrite re-enters this watcher with a length one past a multiple of 5,
                    // which fails the test, so there is no loop. The cursor is then moved to the
                    // end of the new text.
                    cardPaymentFragment.cardNumberInput.setText(formatted);
                    cardPaymentFragment.cardNumberInput.setSelection(formatted.length());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            default:
        }
    }
}
