/*
 * Reacts to text edits in the tourist form. kind 0 only refreshes the tourists screen. For any
 * other kind, once document numbers are present and every tourist is valid, it sends one signed
 * POST to ApiUrls.CHECK_TOURISTS and schedules a TaskRunnable one second later. While the data is
 * incomplete, it instead resets the fragment's tour option flags and insurance amounts.
 */
package app.booking;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.advert.ApiUrls;
import app.checkout2.CheckoutFragment2;
import app.parsing.RequestHelper;
import app.ui.behavior.TaskRunnable;

import ru.zalrorio.app.dataclasses.Tour;

public final class RefreshWatcher implements TextWatcher {

    public final int kind;
    public final TouristFormPresenter2 navigator;

    @Override
    public void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {

    }

    @Override
    public void afterTextChanged(final Editable arg0) {
        final int mKind;
        mKind = RefreshWatcher.this.kind;
        switch (mKind) {
            case 0:
                navigator.updateTouristsScreen();
                break;
            default:
                if (navigator.hasDocumentNumbers() && navigator.areAllTouristsValid()) {
                    // Once dataRequested is set, this path sends no further requests, and a
                    // visible flightDivider2 also skips the check; both cases return before any
                    // state changes.
                    if (navigator.dataRequested || navigator.fragment.flightDivider2.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    navigator.dataRequested = true;
                    // new Handler() binds to the looper of the calling thread, which here is the
                    // thread that delivers text callbacks; the runnable receives 16 and this
                    // watcher.
                    new Handler().postDelayed(
                            new TaskRunnable(16, this), 1000L);
                    final CheckoutFragment2 fragment = navigator.fragment;
                    // The body is 'uuid=' followed directly by the operator name and then the
                    // document parameters, with no separator added here.
                    RequestHelper.startSignedPost(fragment.getActivity(), fragment,
                            ApiUrls.CHECK_TOURISTS,
                            "uuid=" + navigator.tour.operatorName + navigator.buildTouristDocumentsParams(), false);
                } else {
                    // The first incomplete edit after touristsChanged was set only clears that
                    // flag; later ones reset insurance state unless tourists are being bound.
                    if (!navigator.touristsChanged) {
                        final CheckoutFragment2 fragment = navigator.fragment;
                        if (!fragment.isBindingTourists) {
                            fragment.setTourOptionFlags(false, false);
                            // Both insurance amounts go to -1, and the tour is unlocked and
                            // reopened before updateInsuranceVisibility runs.
                            fragment.baseInsurancePrice = -1;
                            fragment.cancellationInsuranceAmount = -1;
                            fragment.insuranceInProgress = true;
                            final Tour tour = fragment.presenter.tour;
                            tour.locked = false;
                            tour.closed = false;
                            fragment.insuranceInProgress = false;
                            fragment.updateInsuranceVisibility();
                        }
                    } else {
                        navigator.touristsChanged = false;
                    }
                }
                break;
        }
    }

    private void skipFourth(final int start, final int before, final int count, final CharSequence s) {
    }

    private void skipThird(final int start, final int before, final int count, final CharSequence s) {
    }

    private void skipSecond(final int start, final int before, final int count, final CharSequence s) {
    }

    private void skipFirst(final int start, final int before, final int count, final CharSequence s) {
    }

    public RefreshWatcher(final TouristFormPresenter2 navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

}
