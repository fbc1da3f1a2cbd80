/*
 * Reacts to edits in the checkout fragment's fields, one kind per field, with all the work in
 * afterTextChanged. Kind 0 debounces the email into a subscription request, kinds 1 to 3 give the
 * submit card the valid color once the form is complete, and kind 4 updates the contact icons and
 * the footer. Kind 5 checks the card fields and drives the refresh timer, kind 6 resets the promo
 * state, and other kinds group the card number by four.
 */
package app.checkout2;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.regex.Pattern;

import app.common.input.LayoutUtils;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutTextWatcher2 implements TextWatcher {
    public final CheckoutFragment owner;
    public final int kind;
    public CheckoutTextWatcher2(CheckoutFragment owner, int kind) { this.owner = owner; this.kind = kind; }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int k = kind;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int k = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CheckoutFragment f = owner;
        switch (kind) {
            case 0: {
                // The handler and its kind 3 task, the subscription request in
                // CheckoutDelayedTask2, are made on the first edit and reused; each later edit
                // cancels the pending request first.
                if (f.uiHandler == null) {
                    f.uiHandler = new Handler();
                    CheckoutDelayedTask2 task = new CheckoutDelayedTask2(f, 3);
                    f.spareTask = task;
                } else {
                    f.uiHandler.removeCallbacks(f.spareTask);
                }
                // A request goes out 500 ms after the last edit that leaves a valid address; an
                // edit that leaves an invalid one only cancels.
                if (f.presenter.isEmailValid()) {
                    f.uiHandler.postDelayed(f.spareTask, 500L);
                }
                return;
            }
            case 1: {
                if (f.isFormValid()) {
                    f.submitCard.setCardBackgroundColor(-16750900);
                }
                return;
            }
            case 2: {
                if (f.isFormValid()) {
                    f.submitCard.setCardBackgroundColor(-16750900);
                }
                return;
            }
            case 3: {
                if (f.isFormValid()) {
                    f.submitCard.setCardBackgroundColor(-16750900);
                }
                return;
            }
            case 4: {
                if (f.presenter.isEmailValid()) {
                    f.emailInput.setNeedImage(true);
                } else {
                    f.emailInput.setNeedImage(false);
                }
                if (f.presenter.isPhoneValid()) {
                    f.phoneInput.setNeedImage(true);
                } else {
                    f.phoneInput.setNeedImage(false);
                }
                CheckoutFragment inner = f.presenter.fragment;
                // The empty-name check runs after this one, so an empty first or last name hides
                // the footer even if it was just shown; INVISIBLE keeps its space in the layout.
                if (inner.lastNameInput.isValid() && inner.firstNameInput.isValid()) {
                    inner.footerView.setVisibility(View.VISIBLE);
                    inner.footerView.setBackgroundResource(2131231003);
                }
                if (inner.lastNameInput.getText().length() == 0 || inner.firstNameInput.getText().length() == 0) {
                    inner.footerView.setVisibility(View.INVISIBLE);
                }
                f.resetRefreshTimer();
                return;
            }
            case 5: {
                // Any one valid card field stops the refresh timer and drops its handler; only
                // when none is valid is the timer restarted.
                if (f.presenter.isValidCardNumber(f.cardNumberInput.getText().toString()) || (f.cardCvvInput.getTextLength() == 3 && UIManager.digitsOnly(f.cardCvvInput.getText().toString()).length() == 3) || f.isExpiryValid()) {
                    if (f.refreshHandler != null) {
                        f.refreshHandler.removeCallbacks(f.refreshTask);
                        f.refreshHandler = null;
                    }
                } else {
                    f.resetRefreshTimer();
                }
                // A non-empty field that fails its check stops here and leaves the card color
                // alone; empty fields do not block.
                if ((f.cardNumberInput.getText().length() > 0 && !f.presenter.isValidCardNumber(f.cardNumberInput.getText().toString())) || (f.cardCvvInput.getText().length() > 0 && !(f.cardCvvInput.getTextLength() == 3 && UIManager.digitsOnly(f.cardCvvInput.getText().toString()).length() == 3)) || (f.cardExpiryInput.getText().length() > 0 && !f.isExpiryValid())) {
                    return;
                }
                Pattern pattern = Pattern.compile("^[0-9a-zA-Z-\\/ _.]{1,26}$");
                // An empty holder name also passes, so the valid color appears whenever every
                // checked field is either valid or empty.
                if (f.cardHolderInput.getText().length() <= 0 || pattern.matcher(f.cardHolderInput.getText().toString()).matches()) {
                    f.submitCard.setCardBackgroundColor(-16750900);
                }
                return;
            }
            case 6: {
                f.resetRefreshTimer();
                f.promoCodeInput.getBackground().setColorFilter(-3483942, PorterDuff.Mode.SRC_IN);
                // Clearing promoFailed switches the promo button and the editor action back from
                // clearing the field to applying the code.
                f.promoFailed = false;
                f.promoApplyButton.setVisibility(View.VISIBLE);
                f.promoStatusIcon.setVisibility(View.GONE);
                // Below three characters the apply button gets one fixed text color; from three on
                // it takes the color resource.
                if (LayoutUtils.textLength(f.promoCodeInput) < 3) {
                    f.promoApplyButton.setTextColor(-7361868);
                } else {
                    f.promoApplyButton.setTextColor(f.getResources().getColor(2131100511));
                }
                return;
            }
            default: {
                // Inserts a space before the last typed digit to group the card number by four.
                if (editable.length() > 0 && editable.length() % 5 == 0 && ' ' == editable.charAt(editable.length() - 1)) {
                    return;
                }
                // Typing 5 after 1234 gives length 5, a digit at the end and one part, so the
                // field becomes "1234 5" with the cursor at the end; setText runs this watcher
                // again, but length 6 is not a multiple of five, so it stops there.
                if (editable.length() > 0 && editable.length() % 5 == 0 && Character.isDigit(editable.charAt(editable.length() - 1))) {
                    String text = editable.toString();
                    int size = TextUtils.split(text, String.valueOf(' ')).length;
                    // At most three spaces are added: "1234 5678 9012 34567" splits into four
                    // parts, so the fifth group stays joined.
                    if (size <= 3) {
                        String formatted = text.substring(0, editable.length() - 1) +
                                String.valueOf(' ') +
                                text.substring(editable.length() - 1);
                        f.cardNumberInput.setText(formatted);
                        int length = formatted.length();
                        f.cardNumberInput.setSelection(length);
                    }
                }
                return;
            }
        }
    }

}
