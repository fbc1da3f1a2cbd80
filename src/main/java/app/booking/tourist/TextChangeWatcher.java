/*
 * Text watcher whose kind picks the reaction after each edit. Kind 0 revalidates a
 * TouristDataFragment, kind 1 refreshes a TouristFormBase, and any other kind reschedules
 * HotelNameFragment's imageLoader task on its handler. beforeTextChanged and onTextChanged do
 * nothing.
 */
package app.booking.tourist;

import app.booking.TouristFormBase;

import app.common.input.LayoutUtils;

import app.filter.HotelNameFragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    /**
     * Cast per kind inside afterTextChanged. A mismatched type throws ClassCastException on the
     * first edit.
     */
    public final Object target;

    public TextChangeWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                ((TouristDataFragment) this.target).validateAllTourists();
                return;
            case 1:
                ((TouristFormBase) this.target).updateView();
                return;
            default:
                HotelNameFragment hotelNameFragment = (HotelNameFragment) this.target;
                // An empty search field schedules nothing and does not cancel a task that is
                // already posted, so that task still runs.
                if (LayoutUtils.getTextLength(hotelNameFragment.searchField) > 0) {
                    // debounce: restart the delayed task on each change
                    hotelNameFragment.handler.removeCallbacks(hotelNameFragment.imageLoader);
                    // For example, keystrokes at 0, 200 and 400 ms leave one pending run at 900
                    // ms, which is 500 ms after the last keystroke.
                    hotelNameFragment.handler.postDelayed(hotelNameFragment.imageLoader, 500L);
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
    }

    private final void onFifthInput(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onFourthInput(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onSecondInput(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onSixthInput(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onThirdInput(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onFirstInput(int i, int i2, int i3, CharSequence charSequence) {
    }
}
