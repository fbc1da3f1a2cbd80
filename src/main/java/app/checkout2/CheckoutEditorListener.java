/*
 * Handles the keyboard action key for five screens, the kind fixing which fragment host is cast
 * to. Kinds 0 to 2 apply or clear a promo code on the three checkout screens, and kinds 3 and 4
 * compare the two new-password fields. Every branch returns true, telling the TextView the action
 * was consumed, so default handling such as moving focus does not run.
 */
package app.checkout2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.menu.ChangePasswordFragment;
import app.ui.menu.SetPasswordFragment;
import ru.zalrorio.app.managers.UIManager;

public final class CheckoutEditorListener implements TextView.OnEditorActionListener {
    public final Fragment host;
    public final int kind;
    public CheckoutEditorListener(Fragment host, int kind) { this.host = host; this.kind = kind; }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                CheckoutFragment f = (CheckoutFragment) host;
                // Mirrors click code 9 of CheckoutClickListener2: after a failed promo the key
                // clears the field; otherwise it applies the code when online.
                if (f.promoFailed) {
                    f.promoCodeInput.setText("");
                } else if (UIManager.isNetworkAvailable(f.getActivity())) {
                    f.presenter.applyPromoCode();
                } else {
                    UIManager.showNoInternetError(f.getActivity(), "Checkout");
                }
                return true;
            }
            case 1: {
                CheckoutFragment2 f2 = (CheckoutFragment2) host;
                if (f2.couponApplied) {
                    f2.promoInput.setText("");
                } else if (UIManager.isNetworkAvailable(f2.getActivity())) {
                    f2.applyPromo();
                } else {
                    UIManager.showNoInternetError(f2.getActivity(), "Checkout");
                }
                return true;
            }
            case 2: {
                RailwayCheckoutFragment f3 = (RailwayCheckoutFragment) host;
                if (f3.promoInvalid) {
                    f3.promoCodeInput.setText("");
                } else if (UIManager.isNetworkAvailable(f3.getActivity())) {
                    f3.controller.applyPromoCode();
                } else {
                    UIManager.showNoInternetError(f3.getActivity(), "Checkout");
                }
                return true;
            }
            case 3: {
                ChangePasswordFragment f4 = (ChangePasswordFragment) host;
                // The passwords must match exactly, case included; two empty fields count as
                // matching and hide the error.
                if (!f4.newPasswordField.getText().toString().equals(f4.repeatPasswordField.getText().toString())) {
                    f4.showError("Введенные пароли не совпадают");
                } else {
                    f4.errorView.setVisibility(View.GONE);
                }
                return true;
            }
            default: {
                SetPasswordFragment f5 = (SetPasswordFragment) host;
                // Same comparison as kind 3, but it writes and shows errorView itself instead of
                // calling showError.
                if (!f5.newPasswordField.getText().toString().equals(f5.repeatPasswordField.getText().toString())) {
                    f5.errorView.setText("Введенные пароли не совпадают");
                    f5.errorView.setVisibility(View.VISIBLE);
                } else {
                    f5.errorView.setVisibility(View.GONE);
                }
                return true;
            }
        }
    }
}
