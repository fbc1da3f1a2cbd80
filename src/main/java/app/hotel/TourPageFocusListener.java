/*
 * Validates the tour page contact fields when they lose focus. Type 0 checks the email and puts
 * its error on dateLayout; any other type checks the phone and puts its error on emailLayout.
 * Gaining focus or a valid value changes nothing here, since errors are reset only by the book
 * button in TourPageClickListener.
 */
package app.hotel;

import android.view.View;

public final class TourPageFocusListener implements View.OnFocusChangeListener {

    public final int type;
    public final TourPageFragment fragment;

    public TourPageFocusListener(TourPageFragment tourPageFragment, int i) {
        this.type = i;
        this.fragment = tourPageFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                if (!z) {
                    TourPageFragment tourPageFragment = this.fragment;
                    if (!tourPageFragment.isEmailValid()) {
                        TourPageFragment.showError(tourPageFragment.dateLayout, "Указан неверный email");
                        return;
                    }
                    return;
                }
                return;
            default:
                if (!z) {
                    TourPageFragment tourPageFragment2 = this.fragment;
                    if (!tourPageFragment2.isPhoneValid()) {
                        TourPageFragment.showError(tourPageFragment2.emailLayout, "Указан неверный телефон");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
