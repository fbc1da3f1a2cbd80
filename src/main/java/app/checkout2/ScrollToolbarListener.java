/*
 * Restyles the top bar of three screens from one scroll listener, casting the stored fragment by
 * mode: 0 to CheckoutFragment, 1 to CheckoutFragment2 and any other value to
 * RailwayCheckoutFragment. Each branch compares scrollY with the density-scaled threshold. At or
 * past it, the divider turns white, the icons and text turn dark and the toolbar search view
 * appears. Below it, those changes are reversed. The three branches differ only in which fields
 * they touch.
 */
package app.checkout2;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.R;

public final class ScrollToolbarListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    /**
     * Must be of the type the mode expects, or the cast throws ClassCastException.
     */
    public final Fragment fragment;

    public ScrollToolbarListener(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    // Switches the toolbar between its transparent and solid look once the content is scrolled past 156dp
    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        switch (this.mode) {
            case 0:
                final CheckoutFragment checkoutFragment = (CheckoutFragment) this.fragment;
                // Scroll callbacks can arrive after detach. Without an activity, or when not
                // added, nothing changes, so getResources is never reached on a detached fragment.
                if (checkoutFragment.getActivity() == null || !checkoutFragment.isAdded()) {
                    return;
                }
                // The threshold is in pixels. At a density of 2.0 it is 312, so a scrollY of
                // exactly 312 already counts as scrolled.
                if (checkoutFragment.scrollView.getScrollY() >= checkoutFragment.getResources().getDisplayMetrics().density * 156.0d) {
                    // -1 is opaque white (0xFFFFFFFF), and -13421773 further down is 0xFF333333, a
                    // dark gray.
                    checkoutFragment.divider.setBackgroundColor(-1);
                    checkoutFragment.hintIcon2.setImageResource(R.drawable.ac_delete_lock_screen);
                    checkoutFragment.hintIcon1.setColorFilter(Color.argb(255, 33, 33, 33));
                    checkoutFragment.paymentMethodText.setTextColor(-13421773);
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    checkoutFragment.rootView.findViewById(R.id.toolbar_search).setVisibility(0);
                    return;
                }
                // Below the threshold: transparent divider (0), the light arrow drawable, white
                // tint and text, and the search view hidden.
                checkoutFragment.divider.setBackgroundColor(0);
                checkoutFragment.hintIcon2.setImageResource(R.drawable.arrow_light);
                checkoutFragment.hintIcon1.setColorFilter(Color.argb(255, 255, 255, 255));
                checkoutFragment.paymentMethodText.setTextColor(-1);
                checkoutFragment.rootView.findViewById(R.id.toolbar_search).setVisibility(8);
                return;
            case 1:
                // Same rule for CheckoutFragment2, using its own fields.
                final CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) this.fragment;
                if (checkoutFragment2.getActivity() == null || !checkoutFragment2.isAdded()) {
                    return;
                }
                if (checkoutFragment2.scrollView.getScrollY() >= checkoutFragment2.getResources().getDisplayMetrics().density * 156.0d) {
                    checkoutFragment2.passportDivider.setBackgroundColor(-1);
                    checkoutFragment2.checkIcon.setImageResource(R.drawable.ac_delete_lock_screen);
                    checkoutFragment2.arrowIcon.setColorFilter(Color.argb(255, 33, 33, 33));
                    checkoutFragment2.childCountText.setTextColor(-13421773);
                    checkoutFragment2.rootView.findViewById(R.id.toolbar_search).setVisibility(0);
                    return;
                }
                checkoutFragment2.passportDivider.setBackgroundColor(0);
                checkoutFragment2.checkIcon.setImageResource(R.drawable.arrow_light);
                checkoutFragment2.arrowIcon.setColorFilter(Color.argb(255, 255, 255, 255));
                checkoutFragment2.childCountText.setTextColor(-1);
                checkoutFragment2.rootView.findViewById(R.id.toolbar_search).setVisibility(8);
                return;
            default:
                // Same rule for RailwayCheckoutFragment, measuring scrollContainer instead of
                // scrollView.
                final RailwayCheckoutFragment railwayCheckoutFragment = (RailwayCheckoutFragment) this.fragment;
                if (railwayCheckoutFragment.getActivity() == null || !railwayCheckoutFragment.isAdded()) {
                    return;
                }
                if (railwayCheckoutFragment.scrollContainer.getScrollY() >= railwayCheckoutFragment.getResources().getDisplayMetrics().density * 156.0d) {
                    railwayCheckoutFragment.insuranceDivider.setBackgroundColor(-1);
                    railwayCheckoutFragment.infoIcon.setImageResource(R.drawable.ac_delete_lock_screen);
                    railwayCheckoutFragment.hotelRatingIcon.setColorFilter(Color.argb(255, 33, 33, 33));
                    railwayCheckoutFragment.subtitleText.setTextColor(-13421773);
                    railwayCheckoutFragment.rootView.findViewById(R.id.toolbar_search).setVisibility(0);
                    return;
                }
                railwayCheckoutFragment.insuranceDivider.setBackgroundColor(0);
                railwayCheckoutFragment.infoIcon.setImageResource(R.drawable.arrow_light);
                railwayCheckoutFragment.hotelRatingIcon.setColorFilter(Color.argb(255, 255, 255, 255));
                railwayCheckoutFragment.subtitleText.setTextColor(-1);
                railwayCheckoutFragment.rootView.findViewById(R.id.toolbar_search).setVisibility(8);
                return;
        }
    }
}
