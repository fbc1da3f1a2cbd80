/*
 * A TextWatcher for the card form whose behavior depends on mode. In mode 0, each edit rechecks
 * the four card fields through the editor's presenter and calls onCardDataEntered when they pass.
 * In any other mode it breaks the edited text into groups of four digits. Only afterTextChanged
 * acts; the other TextWatcher callbacks do nothing.
 */
package app.dialogs2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

public final class FormTextWatcher implements TextWatcher{
    public final int mode;
    public final SolreZoFragment editor;

    public FormTextWatcher(SolreZoFragment editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    private final void handleAfterChange(int start, int before, int count, CharSequence after) {
    }

    private final void handleBeforeChange(int start, int count, int after, CharSequence s) {
    }

    private final void handleChange(int start, int before, int count, CharSequence after) {
    }

    private final void handleCompleted(int start, int before, int count, CharSequence after) {
    }

    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        switch (this.mode) {
            case 0:
                // onCardDataEntered runs after every edit that leaves the form valid, not only the
                // first one.
                if (this.editor.presenter.isFormValid(this.editor.cardNumberField.getText().toString(), this.editor.cardMonthField.getText().toString(), this.editor.cardYearField.getText().toString(), this.editor.cardCvcField.getText().toString())) {
                    this.editor.onCardDataEntered();
                }
                return;
            default:
                // inserts a space before every fifth character so the card number is grouped by four digits
                if ((editable.length() <= 0 || editable.length() % 5 != 0 || ' ' != editable.charAt(editable.length() - 1)) && editable.length() > 0 && editable.length() % 5 == 0 && Character.isDigit(editable.charAt(editable.length() - 1)) && TextUtils.split(editable.toString(), String.valueOf(' ')).length <= 3) {
                    String workString = editable.toString();
                    String spaceChar = String.valueOf(' ');
                    String workString2 = workString.substring(0, editable.length() - 1) + spaceChar + workString.substring(editable.length() - 1);
                    // If this watcher is attached to cardNumberField, setText runs
                    // afterTextChanged again. The new length is then one past a multiple of 5, so
                    // no second space is added, and the cursor is moved to the end.
                    this.editor.cardNumberField.setText(workString2);
                    this.editor.cardNumberField.setSelection(workString2.length());
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(@Nullable CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

    }

}
