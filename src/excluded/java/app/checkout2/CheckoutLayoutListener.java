/*
 * Reacts to each global layout pass in one of six ways, chosen by kind, with target cast to the
 * type that kind expects. Kinds 0 to 3 measure how much of the root view lies below the visible
 * window frame. Only kind 3 acts on that measure, storing it in the hotel name fragment's
 * resultsShown flag. Kind 4 and the default keep a popup menu lined up with its anchor after
 * layout: a non-modal menu whose anchor is still shown is shown again, and one whose anchor is
 * gone or hidden is dismissed.
 */
package app.checkout2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.ArrayList;

import app.filter.HotelNameFragment;
import popup.ListPopupMenu;
import popup.ListPopupMenu2;
import popup.MenuPopupHelper;

/**
 * The constructor stores kind and target without checking them, so a target that does not match
 * its kind fails with ClassCastException at the first layout pass, not here.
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
                // rect.bottom is the lowest visible pixel of the window, so delta is the height
                // covered below it; for a 2000-pixel root and a bottom of 1200, delta is 800,
                // above the 300 limit, so the flag is set.
                int delta = height - rect.bottom;
                if (((double) delta) > (double) height * 0.15) {
                    if (!fragment4.resultsShown) {
                        fragment4.resultsShown = true;
                    }
                } else if (fragment4.resultsShown) {
                    // With a bottom of 1950 on a 2000-pixel root, delta is 50, under 300, so the
                    // flag is cleared.
                    fragment4.resultsShown = false;
                }
                return;
            }
            case 4: {
                ListPopupMenu2 menu = (ListPopupMenu2) target;
                // Nothing happens for a menu that is not showing, an empty popup list or a modal
                // first window; modality is read from the first helper only and decides for the
                // whole list.
                if (menu.isShowing()) {
                    ArrayList items = menu.popups;
                    if (items.size() > 0) {
                        MenuPopupHelper helper = (MenuPopupHelper) items.get(0);
                        if (!helper.window.isModal()) {
                            View anchor = menu.anchorView;
                            // An anchor that this layout removed or hid leaves the menus nothing
                            // to point at, so they are dismissed instead of shown again.
                            if (anchor != null && anchor.isShown()) {
                                // show() on a ListPopupWindow that is already showing updates its
                                // size and position, so each cascaded level follows the anchor's
                                // new place.
                                for (Object item : items) {
                                    MenuPopupHelper h = (MenuPopupHelper) item;
                                    ListPopupWindow view = ((MenuPopupHelper) h).window;
                                    view.show();
                                }
                                return;
                            }
                            menu.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // Single-popup form of kind 4: the same showing, non-modal and anchor checks,
                // applied to the menu's one ListPopupWindow.
                ListPopupMenu menu = (ListPopupMenu) target;
                if (menu.isShowing()) {
                    ListPopupWindow helper = menu.popup;
                    if (!helper.isModal()) {
                        View anchor = menu.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            ((ListPopupWindow) helper).show();
                        } else {
                            menu.dismiss();
                        }
                    }
                }
                return;
            }
        }
    }
}
