/*
 * Watches an EditTextWithError's text and, after each change, reacts to its validity in one of two
 * modes fixed at construction: showing or hiding a trailing icon, or clearing the error once the
 * input is valid.
 */
package app.ui.gesture;

import android.text.Editable;
import android.text.TextWatcher;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class EditTextErrorWatcher implements TextWatcher {
    public final EditTextWithError editText;
    public final int mode;

    // Mode 0 updates the trailing drawable based on validity;
    // any other mode clears the error once the input is valid.
    public EditTextErrorWatcher(EditTextWithError editTextWithError, int modeFlag) {
        this.mode = modeFlag;
        this.editText = editTextWithError;
    }

    /**
     * Empty bodies satisfy the TextWatcher interface; all work happens in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch(this.mode) {
            case 0:
                EditTextWithError view = this.editText;
                // The icon is shown only when the input is valid and needImage is set; every other
                // case removes all compound drawables. The four arguments are left, top, right and
                // bottom resource ids, and 0 means none.
                if (view.isValid()) {
                    if (view.needImage) {
                        view.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gu_img, 0);
                    } else {
                        view.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    view.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;

            default:
                EditTextWithError v = this.editText;
                // Invalid input leaves any existing error untouched; this mode never sets one.
                if (v.isValid()) {
                    v.clearError();
                }
                break;
        }
    }

    private final void beforeIconTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onIconTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void beforeErrorTextChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onErrorTextChanged(int start, int before, int count, CharSequence s) {
    }
}
