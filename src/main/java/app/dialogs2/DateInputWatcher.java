/*
 * Formats date text as the user types by placing slash separators between the day, month and year
 * digits. It works for one of seven kinds of target, chosen by mode. beforeTextChanged records the
 * field's length, and afterTextChanged reformats only when that length grew, so deletions are left
 * as typed. The target is held as Object and cast again per mode in both callbacks. The second
 * constructor also sets up date validation on an EditTextWithError. onTextChanged and the private
 * per-target methods do nothing.
 */
package app.dialogs2;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.checkout2.CardPaymentFragment;
import app.checkout2.CheckoutFragment;
import app.checkout2.CheckoutFragment2;
import app.checkout2.RailwayCheckoutFragment;
import app.common.input.LayoutUtils;
import app.listeners.ViewAttachListener;
import app.views.ViewUtils;

import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.widgets.EditTextWithError;

public final class DateInputWatcher implements TextWatcher {
    /**
     * Holds the field length captured in beforeTextChanged, which afterTextChanged compares
     * against to tell typing (longer text) from deleting.
     */
    public int textLengthBefore;
    /**
     * Mode 0 expects a SolreZoFragment, 1 an EditTextWithError, 2 an EditText, 3 a
     * CheckoutFragment, 4 a CheckoutFragment2 and 5 a CardPaymentFragment. Any other value expects
     * a RailwayCheckoutFragment. A mismatched target throws ClassCastException on the first
     * keystroke.
     */
    public final int mode;
    /**
     * For modes other than 1 and 2, the watched field is read through this object on every edit
     * instead of being cached.
     */
    public final Object target;

    /**
     * Does nothing; all formatting happens in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int mode = this.mode;
    }

    private void onPassengerBirthDateChanged(int start, int before, int count, CharSequence s) {
        // empty body
    }

    private void onDateFieldChanged(int start, int before, int count, CharSequence s) {
        // empty body
    }

    private void onEditTextChanged(int start, int before, int count, CharSequence s) {
        // empty body
    }

    private void onCheckoutExpiryChanged(int start, int before, int count, CharSequence s) {
        // empty body
    }

    private void onCheckoutBirthChanged(int start, int before, int count, CharSequence s) {
        // empty body
    }

    private void onCardExpiryChanged(int start, int before, int count, CharSequence s) {
        // empty body
    }

    private void onPassportExpiryChanged(int start, int before, int count, CharSequence s) {
        // empty body
    }

    @Override
    public void afterTextChanged(Editable s) {
        int textLengthBefore;
        String text;
        // Each case repeats the same steps on a different field, so a change to the formatting
        // rule must be made in all seven cases.
        switch (mode) {
            case 0:
                textLengthBefore = this.textLengthBefore;
                SolreZoFragment solreZoFragment = (SolreZoFragment)target;
                // Reformats only when the text grew. On a deletion the stored length is at least
                // the current one, so the text is kept as is and the user can backspace over a
                // slash.
                if (textLengthBefore < solreZoFragment.birthDateInput.getText().toString().length()) {
                    // \D+ strips every non-digit, including slashes inserted earlier, so
                    // formatting always starts again from the bare digits. For example, typing 3
                    // into 01/1 gives 01/13, which reduces to 0113.
                    text = solreZoFragment.birthDateInput.getText().toString().replaceAll("\\D+", "");
                    // With four or more digits, appendSubstring gets the ranges [0,2) and [2,4),
                    // each with "/", and everything from index 4 on is appended unchanged. For
                    // 01122000 the ranges are 01 and 12, and 2000 is the rest.
                    if (text.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        LayoutUtils.appendSubstring(text, 2, 4, builder, "/");
                        builder.append(text.substring(4));
                        text = builder.toString();
                    } else if (text.length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        builder.append(text.substring(2));
                        text = builder.toString();
                    }
                    // setText calls this watcher again. That nested pass stops as soon as it
                    // produces text no longer than what it started with, because the length check
                    // then fails.
                    solreZoFragment.birthDateInput.setText(text);
                    EditTextWithError editTextWithError = solreZoFragment.birthDateInput;
                    // Places the cursor after the last character so typing continues at the end of
                    // the reformatted text.
                    editTextWithError.setSelection(editTextWithError.getText().toString().length());
                    break;
                }
                break;
            case 1:
                textLengthBefore = this.textLengthBefore;
                // In mode 1 the target is itself the field, so no fragment lookup is needed.
                EditTextWithError dateInput = (EditTextWithError)target;
                if (textLengthBefore < dateInput.getText().toString().length()) {
                    text = dateInput.getText().toString().replaceAll("\\D+", "");
                    if (text.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        LayoutUtils.appendSubstring(text, 2, 4, builder, "/");
                        builder.append(text.substring(4));
                        text = builder.toString();
                    } else if (text.length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        builder.append(text.substring(2));
                        text = builder.toString();
                    }
                    dateInput.setText(text);
                    dateInput.setSelection(dateInput.getText().toString().length());
                    break;
                }
                break;
            case 2:
                textLengthBefore = this.textLengthBefore;
                EditText editText = (EditText)target;
                // Uses LayoutUtils.getTextLength, the same helper beforeTextChanged uses in mode
                // 2, so both lengths are measured the same way.
                if (textLengthBefore < LayoutUtils.getTextLength(editText)) {
                    text = editText.getText().toString().replaceAll("\\D+", "");
                    if (text.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        LayoutUtils.appendSubstring(text, 2, 4, builder, "/");
                        builder.append(text.substring(4));
                        text = builder.toString();
                    } else if (text.length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        builder.append(text.substring(2));
                        text = builder.toString();
                    }
                    editText.setText(text);
                    editText.setSelection(editText.getText().toString().length());
                    break;
                }
                break;
            case 3:
                textLengthBefore = this.textLengthBefore;
                // Applies the same formatting to the checkout card expiry field.
                CheckoutFragment checkoutFragment = (CheckoutFragment)target;
                if (textLengthBefore < checkoutFragment.cardExpiryInput.getText().toString().length()) {
                    text = checkoutFragment.cardExpiryInput.getText().toString().replaceAll("\\D+", "");
                    if (text.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        LayoutUtils.appendSubstring(text, 2, 4, builder, "/");
                        builder.append(text.substring(4));
                        text = builder.toString();
                    } else if (text.length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        builder.append(text.substring(2));
                        text = builder.toString();
                    }
                    checkoutFragment.cardExpiryInput.setText(text);
                    EditTextWithError editTextWithError = checkoutFragment.cardExpiryInput;
                    editTextWithError.setSelection(editTextWithError.getText().toString().length());
                    break;
                }
                break;
            case 4:
                textLengthBefore = this.textLengthBefore;
                // Applies the same formatting to the birth field of the second checkout fragment.
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2)target;
                if (textLengthBefore < checkoutFragment2.birthInput.getText().toString().length()) {
                    text = checkoutFragment2.birthInput.getText().toString().replaceAll("\\D+", "");
                    if (text.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        LayoutUtils.appendSubstring(text, 2, 4, builder, "/");
                        builder.append(text.substring(4));
                        text = builder.toString();
                    } else if (text.length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        builder.append(text.substring(2));
                        text = builder.toString();
                    }
                    checkoutFragment2.birthInput.setText(text);
                    EditTextWithError editTextWithError = checkoutFragment2.birthInput;
                    editTextWithError.setSelection(editTextWithError.getText().toString().length());
                    break;
                }
                break;
            case 5:
                textLengthBefore = this.textLengthBefore;
                CardPaymentFragment cardPaymentFragment = (CardPaymentFragment)target;
                if (textLengthBefore < cardPaymentFragment.expiryInput.getText().toString().length()) {
                    text = cardPaymentFragment.expiryInput.getText().toString().replaceAll("\\D+", "");
                    if (text.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        LayoutUtils.appendSubstring(text, 2, 4, builder, "/");
                        builder.append(text.substring(4));
                        text = builder.toString();
                    } else if (text.length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        builder.append(text.substring(2));
                        text = builder.toString();
                    }
                    cardPaymentFragment.expiryInput.setText(text);
                    EditTextWithError editTextWithError = cardPaymentFragment.expiryInput;
                    editTextWithError.setSelection(editTextWithError.getText().toString().length());
                    // Mode 5 also clears the field's error once CardPaymentFragment.isExpiryValid
                    // accepts the reformatted text; a value that fails the check keeps any
                    // existing error.
                    if (cardPaymentFragment.isExpiryValid()) {
                        cardPaymentFragment.expiryInput.clearError();
                        break;
                    }
                }
                break;
            default:
                textLengthBefore = this.textLengthBefore;
                // Reformats the passport expiry field of the railway checkout.
                RailwayCheckoutFragment railwayCheckoutFragment = (RailwayCheckoutFragment)target;
                if (textLengthBefore < railwayCheckoutFragment.passportExpiryInput.getText().toString().length()) {
                    text = railwayCheckoutFragment.passportExpiryInput.getText().toString().replaceAll("\\D+", "");
                    if (text.length() > 3) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        LayoutUtils.appendSubstring(text, 2, 4, builder, "/");
                        builder.append(text.substring(4));
                        text = builder.toString();
                    } else if (text.length() > 1) {
                        StringBuilder builder = new StringBuilder();
                        LayoutUtils.appendSubstring(text, 0, 2, builder, "/");
                        builder.append(text.substring(2));
                        text = builder.toString();
                    }
                    railwayCheckoutFragment.passportExpiryInput.setText(text);
                    EditTextWithError editTextWithError = railwayCheckoutFragment.passportExpiryInput;
                    editTextWithError.setSelection(editTextWithError.getText().toString().length());
                    break;
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records the length of the same field that afterTextChanged reads for this mode. The two
        // switches must stay in step, or the comparison would measure different fields.
        switch (mode) {
            case 0:
                this.textLengthBefore = ((SolreZoFragment)target).birthDateInput.getText().toString().length();
                break;
            case 1:
                this.textLengthBefore = ((EditTextWithError)target).getText().toString().length();
                break;
            case 2:
                this.textLengthBefore = LayoutUtils.getTextLength((EditText)target);
                break;
            case 3:
                this.textLengthBefore = ((CheckoutFragment)target).cardExpiryInput.getText().toString().length();
                break;
            case 4:
                this.textLengthBefore = ((CheckoutFragment2)target).birthInput.getText().toString().length();
                break;
            case 5:
                this.textLengthBefore = ((CardPaymentFragment)target).expiryInput.getText().toString().length();
                break;
            default:
                this.textLengthBefore = ((RailwayCheckoutFragment)target).passportExpiryInput.getText().toString().length();
                break;
        }
    }

    /**
     * Only stores the mode and target; the caller must add the watcher to the matching field.
     */
    public DateInputWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Builds a mode 1 watcher and configures the field's own date checking: pattern dd/MM/yyyy,
     * max and min dates, focus listeners and a validator. It does not register itself as a text
     * watcher, so the caller must still add it to the field.
     */
    public DateInputWatcher(FragmentActivity activity, EditTextWithError editText, Date maxDate, Date minDate) {
        mode = 1;
        target = editText;
        Calendar calendar = Calendar.getInstance();
        // applyApi26Options runs only on API 26 and later.
        if (Build.VERSION.SDK_INT >= 26) {
            ViewUtils.applyApi26Options(editText.editText);
        }
        editText.datePattern = "dd/MM/yyyy";
        editText.maxDate = maxDate;
        editText.minDate = minDate;
        editText.setupFocusListeners();
        // The listener with code 2 receives the field's attach and detach events.
        editText.addOnAttachStateChangeListener(new ViewAttachListener(2, editText));
        // initValidator is skipped when the field already reports an attached validator.
        if (!editText.validatorAttached) {
            editText.initValidator();
        }
        // The error text depends on minDate. A minDate earlier than now takes the message from a
        // string resource, while a minDate now or later uses the inline message about passport
        // validity being too short for the trip.
        if (minDate.getTime() < new Date().getTime()) {
            editText.setErrorMessage(activity.getString(2131951886));
        } else {
            editText.setErrorMessage("Дата заполнена неверно или срок действия загранпаспорта недостаточен для совершения поездки");
        }
    }

}
