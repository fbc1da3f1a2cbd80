/*
 * Runs deferred work for the checkout fragment, the kind chosen at construction. Kind 0 shows a
 * tap-target hint on the first hint icon, kind 1 replaces any price-change dialog with a new
 * non-cancelable one, and kind 2 wires keyboard hiding to the root view. Any other kind sends the
 * marketing subscription request for the typed email; CheckoutTextWatcher2 posts it as kind 3,
 * half a second after a valid email is typed.
 */
package app.checkout2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import java.net.URLEncoder;

import app.advert.ApiUrls;
import app.dialogs.PriceChangedDialog;
import app.delegates.CheckoutDialogListener;
import app.parsing.RequestHelper;
import com.getkeepsafe.taptargetview.TapTargetView;
import ripple.ImageLoadRequest;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutDelayedTask2 implements Runnable {
    public final CheckoutFragment owner;
    public final int kind;
    public CheckoutDelayedTask2(CheckoutFragment owner, int kind) { this.owner = owner; this.kind = kind; }

    @Override
    public void run() {
        CheckoutFragment f = owner;
        switch (kind) {
            case 0: {
                // A fragment that is already detached when the task fires has no activity, so the
                // hint is skipped instead of failing.
                if (f.getActivity() != null) {
                    FragmentActivity activity = f.getActivity();
                    ImageLoadRequest req = new ImageLoadRequest(f.hintIcon1);
                    req.backgroundColorRes = 2131100511;
                    req.backgroundAlpha = 1.0f;
                    req.highlightColorRes = 2131100510;
                    req.descriptionTextSize = 14;
                    req.titleTextSize = 16;
                    req.titleTextColorRes = 2131100520;
                    req.descriptionTextColorRes = 2131100520;
                    Typeface typeface = UIManager.customTypeface;
                    // The check throws before anything is shown, so a missing custom typeface ends
                    // the task with an exception rather than a hint in another font.
                    if (typeface == null) {
                        throw new IllegalArgumentException("Cannot use a null typeface");
                    }
                    req.titleTypeface = typeface;
                    req.descriptionTypeface = typeface;
                    req.dimColorRes = 2131099683;
                    req.drawShadow = true;
                    req.cancelable = true;
                    req.tintTarget = false;
                    req.radius = 30;
                    TapTargetView.showFor(activity, req.toTapTarget(), new ProgressDismissCallback(this, 0));
                    // refreshHandler is cleared here, and CheckoutTextWatcher2 removes refreshTask
                    // through it only while it is non-null.
                    f.refreshHandler = null;
                }
                return;
            }
            case 2: {
                UIManager.setupKeyboardHiding(f.getActivity(), (ViewGroup) f.rootView, f.rootView);
                return;
            }
            case 1: {
                if (f.getActivity() == null || !f.isAdded()) {
                    return;
                }
                PriceChangedDialog dialog = new PriceChangedDialog();
                if (f.getActivity().getSupportFragmentManager() != null) {
                    FragmentManager manager = f.getActivity().getSupportFragmentManager();
                    Fragment fragment = manager.findFragmentByTag("PriceChange");
                    // dismissAllowingStateLoss and commitAllowingStateLoss avoid the
                    // IllegalStateException that a plain dismiss or commit throws once the
                    // activity has saved its state.
                    if (fragment != null) ((DialogFragment) fragment).dismissAllowingStateLoss();
                    FragmentManager mgr2 = f.getActivity().getSupportFragmentManager();
                    FragmentTransaction tx = mgr2.beginTransaction();
                    tx.add(0, dialog, "Actualisation");
                    dialog.setCancelable(false);
                    tx.commitAllowingStateLoss();
                    dialog.listener = new CheckoutDialogListener(25, f);
                }
                f.priceChangeBlock.setVisibility(View.GONE);
                return;
            }
            default: {
                String encoded = URLEncoder.encode(f.emailInput.getText().toString());
                RequestHelper.startGetRequest(f, f.getActivity(), ApiUrls.MARKETING_SUBSCRIPTION + "?email=" + encoded + "&scope=marketing", false);
                return;
            }
        }
    }
}
