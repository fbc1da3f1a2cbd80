package app.booking.tourist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Watches the three parts of a birth certificate number (roman series, cyrillic letters, digits)
 * in one tourist form. After an edit, each part that holds a valid value loses its error mark;
 * errors themselves are only set when the form is checked. Kind 0 serves the tourist data screen,
 * kind 1 the checkout form; both forms use the same field ids.
 */
public final class InnWatcher implements TextWatcher {
    public final View view;
    public final int kind;

    public InnWatcher(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearIfValid(2131362211);
        clearIfValid(2131362212);
        clearIfValid(2131362210);
    }

    private void clearIfValid(int id) {
        EditTextWithError field = (EditTextWithError) view.findViewById(id);
        if (field != null && field.getText().length() > 0 && field.isValid()) {
            field.clearError();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
