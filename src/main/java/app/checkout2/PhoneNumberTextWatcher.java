/*
 * Formats phone input on three screens with one watcher. The mode picks the type the stored
 * Fragment is cast to: 0 for CheckoutFragment, 1 for RailwayTourFragment and any other value for
 * TourPageFragment. Each branch first runs the platform's formatting, replaces the text with "+7"
 * when that prefix is missing, and cuts the last character when the digit check goes over 11. The
 * second and third branches also reset an input style once the phone is valid.
 */
package app.checkout2;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Selection;

import androidx.fragment.app.Fragment;

import app.hotel.RailwayTourFragment;
import app.hotel.TourPageFragment;

public final class PhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {
    /**
     * The mode must match the fragment's concrete type, or the cast in the chosen branch throws
     * ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;

    public PhoneNumberTextWatcher(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    // Keeps the "+7" prefix and drops input beyond 11 digits
    private synchronized void applyPhoneFormat(Editable editable) {
        super.afterTextChanged(editable);
        // Text with "+7" nowhere in it is replaced by just "+7", dropping what was typed, and the
        // cursor is moved to the end.
        if (!editable.toString().contains("+7")) {
            ((CheckoutFragment) this.fragment).phoneInput.setText("+7");
            Selection.setSelection(((CheckoutFragment) this.fragment).phoneInput.getText(), ((CheckoutFragment) this.fragment).phoneInput.getText().length());
        }
        // Length is measured on presenter.buildPaymentParams of the text. Past 11, the final
        // character is removed, not the one at the cursor, and the cursor goes to the end.
        if (((CheckoutFragment) this.fragment).presenter.buildPaymentParams(editable.toString()).length() > 11) {
            ((CheckoutFragment) this.fragment).phoneInput.setText(editable.toString().substring(0, editable.length() - 1));
            Selection.setSelection(((CheckoutFragment) this.fragment).phoneInput.getText(), ((CheckoutFragment) this.fragment).phoneInput.getText().length());
        }
    }

    private synchronized void applyCheckoutPhoneFormat(Editable editable) {
        super.afterTextChanged(editable);
        if (!editable.toString().contains("+7")) {
            ((RailwayTourFragment) this.fragment).phoneField.setText("+7");
            Selection.setSelection(((RailwayTourFragment) this.fragment).phoneField.getText(), ((RailwayTourFragment) this.fragment).phoneField.getText().length());
        }
        // The same 11 limit is applied to RailwayTourFragment.digitsOnly of the text.
        if (RailwayTourFragment.digitsOnly(editable.toString()).length() > 11) {
            ((RailwayTourFragment) this.fragment).phoneField.setText(editable.toString().substring(0, editable.length() - 1));
            Selection.setSelection(((RailwayTourFragment) this.fragment).phoneField.getText(), ((RailwayTourFragment) this.fragment).phoneField.getText().length());
        }
        // Once isPhoneValid passes, phoneLayout goes back to the neutral style.
        if (((RailwayTourFragment) this.fragment).isPhoneValid()) {
            RailwayTourFragment.setNeutralInputStyle(((RailwayTourFragment) this.fragment).phoneLayout);
        }
    }

    private synchronized void applyRecipientPhoneFormat(Editable editable) {
        super.afterTextChanged(editable);
        if (!editable.toString().contains("+7")) {
            ((TourPageFragment) this.fragment).phoneInput.setText("+7");
            Selection.setSelection(((TourPageFragment) this.fragment).phoneInput.getText(), ((TourPageFragment) this.fragment).phoneInput.getText().length());
        }
        // The limit is checked on TourPageFragment.extractDigits of the text.
        if (TourPageFragment.extractDigits(editable.toString()).length() > 11) {
            ((TourPageFragment) this.fragment).phoneInput.setText(editable.toString().substring(0, editable.length() - 1));
            Selection.setSelection(((TourPageFragment) this.fragment).phoneInput.getText(), ((TourPageFragment) this.fragment).phoneInput.getText().length());
        }
        if (((TourPageFragment) this.fragment).isPhoneValid()) {
            // A valid phone resets the style of emailLayout.
            TourPageFragment.resetInputStyle(((TourPageFragment) this.fragment).emailLayout);
        }
    }

    @Override // android.telephony.PhoneNumberFormattingTextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only dispatches. Each synchronized helper calls super.afterTextChanged before its own
        // checks.
        switch (this.mode) {
            case 0:
                applyPhoneFormat(editable);
                return;
            case 1:
                applyCheckoutPhoneFormat(editable);
                return;
            default:
                applyRecipientPhoneFormat(editable);
                return;
        }
    }
}
