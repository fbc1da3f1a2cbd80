/*
 * Text watcher for the change-password fields, where caseIndex picks the reaction after each edit.
 * Cases 0, 1 and 2 enable the submit button and give it enabledColor only when the new, repeat and
 * old passwords all match passwordPattern; otherwise they disable it with disabledColor. Case 0
 * also hides the error text. Any other index only hides the error text, and the before-change and
 * on-change callbacks do nothing.
 */
package app.ui.menu;

import android.text.Editable;
import android.text.TextWatcher;

public final class ChangePasswordTextWatcher implements TextWatcher {
    public final int caseIndex;
    public final ChangePasswordFragment fragment;

    public ChangePasswordTextWatcher(ChangePasswordFragment changePasswordFragment, int i) {
        this.caseIndex = i;
        this.fragment = changePasswordFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable var) {
        int caseIndex = this.caseIndex;
        ChangePasswordFragment changePasswordFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                changePasswordFragment.errorView.setVisibility(8);
                // Example: new "abc123", repeat "abc124" and old "oldpw1" all match the pattern,
                // so the button is enabled even though new and repeat differ; equality is checked
                // only on submit in ChangePasswordClickListener.
                if (changePasswordFragment.passwordPattern.matcher(changePasswordFragment.newPasswordField.getText().toString()).matches() && changePasswordFragment.passwordPattern.matcher(changePasswordFragment.repeatPasswordField.getText().toString()).matches() && changePasswordFragment.passwordPattern.matcher(changePasswordFragment.oldPasswordField.getText().toString()).matches()) {
                    changePasswordFragment.submitButton.setEnabled(true);
                    changePasswordFragment.submitButton.setTextColor(changePasswordFragment.enabledColor);
                    return;
                }
                changePasswordFragment.submitButton.setEnabled(false);
                changePasswordFragment.submitButton.setTextColor(changePasswordFragment.disabledColor);
                return;
            // Same check as case 0, but any error text shown is left as it is.
            case 1:
                if (changePasswordFragment.passwordPattern.matcher(changePasswordFragment.newPasswordField.getText().toString()).matches() && changePasswordFragment.passwordPattern.matcher(changePasswordFragment.repeatPasswordField.getText().toString()).matches() && changePasswordFragment.passwordPattern.matcher(changePasswordFragment.oldPasswordField.getText().toString()).matches()) {
                    changePasswordFragment.submitButton.setEnabled(true);
                    changePasswordFragment.submitButton.setTextColor(changePasswordFragment.enabledColor);
                    return;
                }
                changePasswordFragment.submitButton.setEnabled(false);
                changePasswordFragment.submitButton.setTextColor(changePasswordFragment.disabledColor);
                return;
            case 2:
                if (changePasswordFragment.passwordPattern.matcher(changePasswordFragment.newPasswordField.getText().toString()).matches() && changePasswordFragment.passwordPattern.matcher(changePasswordFragment.repeatPasswordField.getText().toString()).matches() && changePasswordFragment.passwordPattern.matcher(changePasswordFragment.oldPasswordField.getText().toString()).matches()) {
                    changePasswordFragment.submitButton.setEnabled(true);
                    changePasswordFragment.submitButton.setTextColor(changePasswordFragment.enabledColor);
                    return;
                }
                changePasswordFragment.submitButton.setEnabled(false);
                changePasswordFragment.submitButton.setTextColor(changePasswordFragment.disabledColor);
                return;
            // The fragment attaches this case with index 3 to every field, so an edit in any field
            // clears a visible error.
            default:
                changePasswordFragment.errorView.setVisibility(8);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every branch returns at once, so the switch has no effect.
        int i4 = this.caseIndex;
        switch (i4) {
            case 1:
            case 2:
            case 3:
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Like beforeTextChanged, every path returns without doing anything.
        switch (this.caseIndex) {
            case 3:
            default:
                return;
        }
    }
}
