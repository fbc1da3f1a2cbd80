/*
 * Handles a button press inside a PaylateInfoDialog according to the action code given at
 * construction. Code 0 sends an analytics event and a pay click to a CheckoutFragment2 target,
 * code 1 only closes the dialog, and any other code opens a web page. Every path ends by
 * dismissing the dialog.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.checkout2.CheckoutFragment2;

public final class DialogButtonListener implements View.OnClickListener {

    public final PaylateInfoDialog fragment;
    public final int action;

    public DialogButtonListener(PaylateInfoDialog fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PaylateInfoDialog fragment = this.fragment;
                if (fragment.getTargetFragment() instanceof CheckoutFragment2) {
                    CheckoutFragment2 targetFragment = (CheckoutFragment2) fragment.getTargetFragment();
                    targetFragment.presenter.sendAnalyticsEvent("checkoutPageClick");
                    targetFragment.onPayClick();
                }
                // The dismiss runs even when the target is not a CheckoutFragment2, so the dialog
                // closes whatever fragment opened it.
                fragment.getDialog().dismiss();
                break;
            case 1:
                this.fragment.getDialog().dismiss();
                break;
            default:
                // The activity is started before the dismiss, while the fragment is still attached
                // and able to launch it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://tours.example/tury-v-rassrochku"));
                PaylateInfoDialog fragment1 = this.fragment;
                fragment1.startActivity(intent);
                fragment1.getDialog().dismiss();
                break;
        }
    }
}
