/*
 * Text watcher for the set-password fields; every case hides the error text after an edit. Index 0
 * enables submit when the new password matches passwordPattern. Any other index enables it only
 * when the repeat field exactly equals the new password.
 */
package app.ui.menu;

import android.text.Editable;
import android.text.TextWatcher;

public final class SetPasswordTextWatcher implements TextWatcher {
    public final int caseIndex;
    public final SetPasswordFragment fragment;

    public SetPasswordTextWatcher(SetPasswordFragment setPasswordFragment, int i) {
        this.caseIndex = i;
        this.fragment = setPasswordFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable var) {
        int caseIndex = this.caseIndex;
        SetPasswordFragment setPasswordFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                setPasswordFragment.errorView.setVisibility(8);
                if (setPasswordFragment.passwordPattern.matcher(setPasswordFragment.newPasswordField.getText().toString()).matches()) {
                    setPasswordFragment.submitButton.setEnabled(true);
                    setPasswordFragment.submitButton.setTextColor(setPasswordFragment.enabledColor);
                    return;
                }
                setPasswordFragment.submitButton.setEnabled(false);
                setPasswordFragment.submitButton.setTextColor(setPasswordFragment.disabledColor);
                return;
            default:
                setPasswordFragment.errorView.setVisibility(8);
                // Only equality is checked here, not the pattern. Example: new "abc123" with
                // repeat "abc123" enables the button, while repeat "abc12" disables it.
                if (setPasswordFragment.newPasswordField.getText().toString().equals(setPasswordFragment.repeatPasswordField.getText().toString())) {
                    setPasswordFragment.submitButton.setEnabled(true);
                    setPasswordFragment.submitButton.setTextColor(setPasswordFragment.enabledColor);
                    return;
                }
                setPasswordFragment.submitButton.setEnabled(false);
                setPasswordFragment.submitButton.setTextColor(setPasswordFragment.disabledColor);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The before-change and on-change callbacks ignore their arguments and return at once.
        switch (this.caseIndex) {
            case 1:
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.caseIndex) {
            case 1:
            default:
                return;
        }
    }
}
