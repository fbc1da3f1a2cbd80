/*
 * Runs deferred work for CheckoutFragment2, picking the job by the integer mode given at
 * construction, so one class serves as many different Runnables. The jobs are: showing a
 * tap-target hint on arrowIcon, attaching the root view, starting signed POST requests for extra
 * products, opening the transfer product, opening the order page and showing the refresh dialog.
 * Jobs 0, 6 and the default first check that the fragment still has an activity, because a
 * runnable can fire after the fragment has detached.
 */
package app.checkout2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.advert.ApiUrls;
import app.booking.TouristFormPresenter2;
import app.parsing.RequestHelper;
import app.strings.StringUtils;
import app.util.UrlBuilder;
import com.getkeepsafe.taptargetview.TapTargetView;
import ripple.ImageLoadRequest;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public final class FragmentTaskRunnable implements Runnable {
    public final int mode;
    public final CheckoutFragment2 fragment;

    public FragmentTaskRunnable(CheckoutFragment2 checkoutFragment2, int i) {
        this.mode = i;
        this.fragment = checkoutFragment2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = this.fragment;
                // getActivity returns null once the fragment is detached, and then nothing is
                // shown.
                if (checkoutFragment2.getActivity() != null) {
                    FragmentActivity activity = checkoutFragment2.getActivity();
                    // The hint request gets its colors, text sizes, typeface, shadow and radius
                    // here, and toTapTarget then converts it for TapTargetView.
                    ImageLoadRequest imageLoadRequest = new ImageLoadRequest(checkoutFragment2.arrowIcon);
                    imageLoadRequest.backgroundColorRes = R.color.cta_btn_normal;
                    imageLoadRequest.backgroundAlpha = 1.0f;
                    imageLoadRequest.highlightColorRes = R.color.cta_btn_pressed;
                    imageLoadRequest.titleTextSize = 16;
                    imageLoadRequest.transparentHighlight = true;
                    imageLoadRequest.descriptionTextSize = 14;
                    imageLoadRequest.titleTextColorRes = R.color.dark;
                    imageLoadRequest.descriptionTextColorRes = R.color.dark;
                    Typeface typeface = UIManager.customTypeface;
                    // UIManager.customTypeface must already be set. A null typeface throws before
                    // the hint is shown, and delayHandler then stays uncleared.
                    if (typeface == null) {
                        throw new IllegalArgumentException("Cannot use a null typeface");
                    }
                    imageLoadRequest.titleTypeface = typeface;
                    imageLoadRequest.descriptionTypeface = typeface;
                    imageLoadRequest.dimColorRes = R.color.white_overlay_on_press;
                    imageLoadRequest.drawShadow = true;
                    imageLoadRequest.tintTarget = false;
                    imageLoadRequest.radius = 30;
                    // A ProgressDismissCallback in mode 1, holding this runnable, receives the
                    // hint's events.
                    TapTargetView.showFor(activity, imageLoadRequest.toTapTarget(), new ProgressDismissCallback(this, 1));
                    // delayHandler is cleared only after the hint has been shown.
                    checkoutFragment2.delayHandler = null;
                    return;
                }
                return;
            case 1:
                CheckoutFragment2 checkoutFragment21 = this.fragment;
                FragmentActivity rootActivity = checkoutFragment21.getActivity();
                View rootView = checkoutFragment21.rootView;
                // rootView is passed both as a ViewGroup and as a View. If it is not a ViewGroup,
                // the cast throws ClassCastException.
                UIManager.attachRootView(rootActivity, (ViewGroup) rootView, rootView);
                return;
            case 2:
                TouristFormPresenter2 presenter = this.fragment.presenter;
                CheckoutFragment2 checkoutView = presenter.fragment;
                // Requests the additional baggage product. The type query is added to
                // productRequestUrl, and the body carries the tour's operatorName as uuid plus the
                // same type. The presenter's own fragment supplies the activity and is passed
                // along with the request.
                RequestHelper.startSignedPost(checkoutView.getActivity(), checkoutView, UrlBuilder.concat(new StringBuilder(), ApiUrls.productRequestUrl, "&type=AdditionalBaggageProduct"), StringUtils.join("uuid=" + presenter.tour.operatorName, "&type=AdditionalBaggageProduct"), false);
                return;
            case 3:
                this.fragment.presenter.openTransferProduct(false);
                return;
            case 4:
                // Modes 4, 5 and 7 all open the order page.
                CheckoutFragment2.openOrderPage(this.fragment);
                return;
            case 5:
                CheckoutFragment2.openOrderPage(this.fragment);
                return;
            case 6:
                CheckoutFragment2 checkoutFragment22 = this.fragment;
                // isAdded is checked as well, so the dialog is not shown for a fragment that has
                // already been removed.
                if (checkoutFragment22.getActivity() != null && checkoutFragment22.isAdded()) {
                    CheckoutFragment2.showRefreshDialog(checkoutFragment22);
                    return;
                }
                return;
            case 7:
                CheckoutFragment2.openOrderPage(this.fragment);
                return;
            default:
                CheckoutFragment2 checkoutFragment23 = this.fragment;
                // The specification request goes out only for a refundable tour while the fragment
                // is attached. Its body comes from getFlightSpecificationUrl.
                if (checkoutFragment23.getActivity() != null && checkoutFragment23.presenter.tour.refundable) {
                    RequestHelper.startSignedPost(checkoutFragment23.getActivity(), checkoutFragment23, UrlBuilder.concat(new StringBuilder(), ApiUrls.productRequestUrl, "&type=konkretization"), checkoutFragment23.getFlightSpecificationUrl(), false);
                    return;
                }
                return;
        }
    }
}
