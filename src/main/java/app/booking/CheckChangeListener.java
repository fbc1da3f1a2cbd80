/*
 * Refreshes the tourists screen whenever a compound button is checked or unchecked: every kind
 * value and both checked states fall into the single default branch, which calls
 * updateTouristsScreen.
 */
package app.booking;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final TouristFormPresenter2 navigator;

    @Override
    public void onCheckedChanged(final CompoundButton view0, final boolean checked) {
        final int mKind;
        mKind = CheckChangeListener.this.kind;
        switch (mKind) {
            default:
                navigator.updateTouristsScreen();
                break;
        }

    }

    public CheckChangeListener(final TouristFormPresenter2 navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

}
