/*
 * A TextWatcher that changes nothing: each of its three callbacks copies type into a local and
 * returns, so attaching it leaves the text and views untouched for every type value.
 */
package app.booking.tourist;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    /**
     * Set once at construction; no callback branches on it, so any int gives the same result.
     */
    public final int type;

    public EmptyTextWatcher(int i) {
        type = i;
    }

    private final void afterTextChanged0(Editable editable) {}

    private final void afterTextChanged1(Editable editable) {}

    private final void beforeTextChanged0(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged0(int start, int before, int count, CharSequence text) {}

    private final void beforeTextChanged1(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged1(int start, int before, int count, CharSequence text) {}

    /**
     * Runs after every edit yet returns at once, so no view state changes.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int type = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int type = this.type;
    }
}
