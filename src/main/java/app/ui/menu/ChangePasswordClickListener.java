/*
 * Click handler for the change-password screen, where the caseIndex given at construction picks
 * the action: 0 goes back, 1 opens profile settings, 2 hides the error text, and any other value
 * submits the form.
 */
package app.ui.menu;

import android.view.View;

import java.net.URLEncoder;

import app.advert.ApiUrls;
import app.parsing.RequestHelper;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment changePasswordFragment, int i) {
        this.caseIndex = i;
        this.fragment = changePasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        ChangePasswordFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0:
                fragment.getActivity().onBackPressed();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) fragment.getActivity();
                // The current screen is added to the activity's backStack before profile settings
                // are shown.
                mainActivity.backStack.add(Integer.valueOf(mainActivity.currentScreen));
                mainActivity.showProfileSettings();
                return;
            case 2:
                // 8 is View.GONE, so tapping the error text removes it from the layout.
                fragment.errorView.setVisibility(8);
                return;
            default:
                // Submits only when the new and repeat fields are equal as strings; the old
                // password is not compared with them. Both passwords are URL-encoded with the
                // one-argument URLEncoder.encode, which uses the platform default charset.
                if (fragment.newPasswordField.getText().toString().equals(fragment.repeatPasswordField.getText().toString())) {
                    RequestHelper.startTokenRequest(fragment.getActivity(), fragment, ApiUrls.CHANGE_PASSWORD_URL, ("oldPassword=" + URLEncoder.encode(fragment.oldPasswordField.getText().toString())) + "&newPassword=" + URLEncoder.encode(fragment.newPasswordField.getText().toString()), true);
                    return;
                }
                // On a mismatch the fixed message is set and made visible (0 is View.VISIBLE), and
                // no request is sent.
                fragment.errorView.setText("Введенные пароли  не совпадают");
                fragment.errorView.setVisibility(0);
                return;
        }
    }
}
