/*
 * Runs one step for a TouristFormPresenter2, chosen by mode. Mode 0 refreshes the fragment's
 * passport state, 1 sends the insurance product request, and 2 clears the tour's note and remark.
 * Mode 3 resets dataRequested, and any other value resets touristsChanged.
 */
package app.booking;

import android.graphics.Typeface;

import androidx.fragment.app.FragmentActivity;

import app.advert.ApiUrls;
import app.checkout2.CheckoutFragment2;
import app.parsing.RequestHelper;
import ru.zalrorio.app.managers.UIManager;
import text.StringUtils;
import urls.UrlBuilder;

public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final TouristFormPresenter2 host;

    public DelayedActionRunnable(TouristFormPresenter2 navigator, int i) {
        this.mode = i;
        this.host = navigator;
    }

    @Override
    public final void run() {
        TouristFormPresenter2 navigator;
        switch (this.mode) {
            case 0:
                navigator = this.host;
                // Does nothing unless the fragment, its activity, the hotel and the tour are all
                // non-null.
                if (navigator.fragment != null && navigator.fragment.getActivity() != null && !(navigator.hotel == null || navigator.tour == null)) {
                    navigator.fragment.updatePassportState(false);
                    return;
                }
                return;
            case 1:
                navigator = this.host;
                FragmentActivity activity = navigator.fragment.getActivity();
                CheckoutFragment2 checkoutFragment = navigator.fragment;
                String mUrl = UrlBuilder.concat(new StringBuilder(), ApiUrls.productUrl, "&type=insurance");
                // The parameters carry uuid, followed directly by the tour's operatorName and the
                // output of buildTouristDocumentsParams. needMedical comes from tour.locked and
                // needCancellation from tour.closed, each as 1 or 0. For example, locked true and
                // closed false give needMedical=1 and needCancellation=0.
                StringBuilder builder = StringUtils.builderOf(StringUtils.join("uuid=" + navigator.tour.operatorName + navigator.buildTouristDocumentsParams(), "&type=InsuranceProduct"), "&needMedical=");
                int needMedical = navigator.tour.locked ? 1 : 0;
                Typeface typeface = UIManager.defaultTypeface;
                RequestHelper.sendRequest(activity, checkoutFragment, mUrl, StringUtils.builderOf(builder.append(needMedical).toString(), "&needCancellation=").append(navigator.tour.closed ? 1 : 0).toString(), true);
                return;
            case 2:
                navigator = this.host;
                navigator.tour.note = "";
                navigator.tour.remark = "";
                return;
            case 3:
                this.host.dataRequested = false;
                return;
            default:
                // Mode 4 and every value not listed above land here.
                this.host.touristsChanged = false;
                return;
        }
    }
}
