package app.checkout2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.filter.HotelNameFragment;

/**
 * The live part of the merged first-commit class app.checkout2.CheckoutLayoutListener: the
 * keyboard watch of the checkout screens (kinds 0 to 2) and of the hotel name search (kind 3),
 * moved here unchanged. The first-commit file (src/excluded/java/app/checkout2/CheckoutLayoutListener.java)
 * stays out of the build; its other kinds copied the layout step of appcompat's popup menus, which
 * nothing in the program creates.
 *
 * One layout listener is shared by several screens. Kind fixes the target's type, so a target
 * that does not match its kind fails the cast.
 */
public final class CheckoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;
    public CheckoutLayoutListener(int kind, Object target) { this.kind = kind; this.target = target; }

    // The keyboard counts as open when it hides more than 15% of the root view height.
    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0: {
                Rect rect = new Rect();
                CheckoutFragment fragment = (CheckoutFragment) target;
                fragment.rootView.getWindowVisibleDisplayFrame(rect);
                View root = fragment.rootView.getRootView();
                int height = root.getHeight();
                // Delta is the part of the root height below the visible frame. A 2000 px root
                // with a visible bottom of 1200 gives 800, which is above the 300 px threshold.
                int delta = height - rect.bottom;
                if (((double) delta) > ((double) height) * 0.15) {
                    fragment.getClass();
                } else {
                    fragment.getClass();
                }
                return;
            }
            case 1: {
                Rect rect = new Rect();
                CheckoutFragment2 fragment2 = (CheckoutFragment2) target;
                fragment2.rootView.getWindowVisibleDisplayFrame(rect);
                View root = fragment2.rootView.getRootView();
                int height = root.getHeight();
                int delta = height - rect.bottom;
                if (((double) delta) > (double) height * 0.15) {
                    fragment2.getClass();
                } else {
                    fragment2.getClass();
                }
                return;
            }
            case 2: {
                Rect rect = new Rect();
                RailwayCheckoutFragment fragment3 = (RailwayCheckoutFragment) target;
                fragment3.rootView.getWindowVisibleDisplayFrame(rect);
                View root = fragment3.rootView.getRootView();
                int height = root.getHeight();
                int delta = height - rect.bottom;
                if (((double) delta) > (double) height * 0.15) {
                    fragment3.getClass();
                } else {
                    fragment3.getClass();
                }
                return;
            }
            case 3: {
                Rect rect = new Rect();
                HotelNameFragment fragment4 = (HotelNameFragment) target;
                fragment4.rootView.getWindowVisibleDisplayFrame(rect);
                View root = fragment4.rootView.getRootView();
                int height = root.getHeight();
                int delta = height - rect.bottom;
                if (((double) delta) > (double) height * 0.15) {
                    // The flag follows the keyboard state and is written only when it actually
                    // changes.
                    if (!fragment4.resultsShown) {
                        fragment4.resultsShown = true;
                    }
                } else if (fragment4.resultsShown) {
                    fragment4.resultsShown = false;
                }
                return;
            }
            default:
                return;
        }
    }
}
