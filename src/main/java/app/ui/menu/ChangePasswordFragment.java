/*
 * Fragment for changing an account password: it inflates the form and wires click listeners and
 * text watchers that enable the submit button only while all three fields match passwordPattern.
 * The submit click builds the request through RequestHelper, passing this fragment as the
 * callback. Outcomes come back through the SearchCallback methods. onDestinationChosen handles a
 * parsed success or error object. onPageLoaded handles failures; status 401 clears the user data,
 * returns home and re-registers the device.
 */
package app.ui.menu;

import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.ResponseObject;
import app.base.SearchCallback;
import app.advert.ApiUrls;
import app.checkout2.CheckoutEditorListener;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;
import app.prefs.AbstractUntypedDecoder;
import util.StringUtils;
import auth.ClickHandler;

import com.bumptech.glide.TaskRunnable;
import com.google.android.gms.internal.measurement.UserHashProvider;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public class ChangePasswordFragment extends Fragment implements SearchCallback {
    public EditText newPasswordField;
    public View backButton;
    public TextView submitButton;
    public EditText repeatPasswordField;
    public EditText oldPasswordField;
    public View rootView;
    public TextView errorView;
    public View mainButton;
    /**
     * Text colour for the submit button while it is disabled; the watchers switch to enabledColor
     * once every field passes the pattern.
     */
    public final int disabledColor;
    public final int enabledColor;
    /**
     * Accepts 6 to 30 characters taken from ASCII letters, digits and the listed symbols; the
     * hyphen at the end of the class is literal. Example: "abc12" fails with 5 characters,
     * "abc123" passes, and any space fails.
     */
    public final Pattern passwordPattern;

    public ChangePasswordFragment() {
        this.disabledColor = 1174405119;
        this.enabledColor = -1;
        this.passwordPattern = Pattern.compile("^[a-zA-Z0-9@#$%^&+=(),.!?;-]{6,30}$");
    }

    @Override
    public void onTourSelected(String title, String link) {
        // Hands title and link to TourJsonParser for background parsing, with this fragment as the
        // callback.
        TourJsonParser.parseInBackground(this, title, link);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        this.rootView = inflater.inflate(2131558602, container, false);
        this.backButton = this.rootView.findViewById(2131361938);
        this.submitButton = this.rootView.findViewById(2131364150);
        this.newPasswordField = this.rootView.findViewById(2131362230);
        this.repeatPasswordField = this.rootView.findViewById(2131362232);
        this.errorView = this.rootView.findViewById(2131364029);
        this.oldPasswordField = this.rootView.findViewById(2131362231);
        this.mainButton = this.rootView.findViewById(2131363870);
        // mainButton uses case 1 (profile settings), errorView case 2 (hide on tap), submitButton
        // case 3 (submit) and backButton case 0 (back).
        this.mainButton.setOnClickListener(new ChangePasswordClickListener(this, 1));
        this.rootView.setOnClickListener(new ClickHandler(21));
        // Each field gets two watchers. The case 3 watcher only hides the error text. Cases 0 to 2
        // re-check all three fields against the pattern, with case 0 also hiding the error, so an
        // edit in any field re-evaluates the button.
        this.newPasswordField.addTextChangedListener(new ChangePasswordTextWatcher(this, 3));
        this.repeatPasswordField.addTextChangedListener(new ChangePasswordTextWatcher(this, 3));
        this.oldPasswordField.addTextChangedListener(new ChangePasswordTextWatcher(this, 3));
        this.errorView.setOnClickListener(new ChangePasswordClickListener(this, 2));
        this.newPasswordField.addTextChangedListener(new ChangePasswordTextWatcher(this, 0));
        this.repeatPasswordField.addTextChangedListener(new ChangePasswordTextWatcher(this, 1));
        this.oldPasswordField.addTextChangedListener(new ChangePasswordTextWatcher(this, 2));
        this.submitButton.setOnClickListener(new ChangePasswordClickListener(this, 3));
        this.repeatPasswordField.setOnEditorActionListener(new CheckoutEditorListener(this, 3));
        this.backButton.setOnClickListener(new ChangePasswordClickListener(this, 0));
        this.newPasswordField.getBackground().setColorFilter(getResources().getColor(2131100511), PorterDuff.Mode.SRC_ATOP);
        this.repeatPasswordField.getBackground().setColorFilter(getResources().getColor(2131100511), PorterDuff.Mode.SRC_ATOP);
        this.oldPasswordField.getBackground().setColorFilter(getResources().getColor(2131100511), PorterDuff.Mode.SRC_ATOP);
        // Submit starts disabled because empty fields cannot meet the pattern's minimum of 6
        // characters.
        this.submitButton.setEnabled(false);
        this.submitButton.setTextColor(this.disabledColor);
        UIManager.applyTypefaces((ViewGroup) this.rootView);
        // Runs TaskRunnable case 7 on this fragment after 500 ms, through a Handler bound to the
        // current thread's looper.
        new Handler().postDelayed(new TaskRunnable(7, this), 500L);
        return this.rootView;
    }

    /**
     * Failure callback: code 401 takes the logout path, and any other code shows a generic retry
     * error.
     */
    @Override
    public void onPageLoaded(int i, String str) {
        if (i == 401) {
            UIManager.showMessage(getActivity().findViewById(2131362083), "Выполнить запрос не удалось. Пожалуйста, повторите вход в аккаунт");
            // Clears stored user data and switches MainActivity to the home fragment before the
            // device is re-registered.
            UserHashProvider.clearUserData(getActivity());
            ((MainActivity) getActivity()).showHomeFragment();
            FragmentActivity activity = getActivity();
            // Sets the notifications-disabled preference, then builds deviceToken from the stored
            // REGISTRATION_ID, type=android and version parameters for the device registration
            // URL.
            AbstractUntypedDecoder.putBooleanPref(activity, "IS_SOLMERIA_NOTIFICATIOS_DISABLED", true);
            StringBuilder concatToBuilder = StringUtils.concatToBuilder("deviceToken=" + AbstractUntypedDecoder.getStringPref(activity, "REGISTRATION_ID") + "&type=android", "&version=");
            try {
                // Parameter i is reused to hold the app versionCode, so the status code is no
                // longer available after this line.
                i = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                RequestHelper.startTokenRequest(activity, null, ApiUrls.REGISTER_DEVICE_URL, concatToBuilder.append(i).toString(), false);
                return;
            } catch (PackageManager.NameNotFoundException e) {
                // Reading package info for the app's own package name should not fail; if it does,
                // the checked exception is rethrown as an unchecked one.
                throw new RuntimeException("Could not get package name: " + e);
            }
        }
        // Reached only for non-401 codes, because the 401 branch always returns or throws.
        showError("Произошла ошибка. Пожалуйста, повторите попытку");
    }

    /**
     * For a UniversalObject, selected signals success: description is stored as the user hash and
     * title as the user name. For an ErrorObject, the server message is shown. Any other response
     * type is ignored.
     */
    @Override
    public void onDestinationChosen(ResponseObject responseObject, String str) {
        if (responseObject instanceof UniversalObject) {
            UniversalObject universalObject = (UniversalObject) responseObject;
            if (universalObject.selected) {
                UserHashProvider.setUserHash(getActivity(), universalObject.description);
                UserHashProvider.setUserName(getActivity(), universalObject.title);
                // USER_EMAIL is saved again from UserHashProvider after the hash and name have
                // been updated.
                AbstractUntypedDecoder.putStringPref(getActivity(), "USER_EMAIL", UserHashProvider.getUserEmail(getActivity()));
                UIManager.showMessage(getActivity().findViewById(2131362083), "Пароль успешно изменен");
                // After the success message the screen is left with onBackPressed.
                getActivity().onBackPressed();
            } else {
                showError("Произошла ошибка. Пожалуйста, повторите попытку");
            }
        } else if (responseObject instanceof ErrorObject) {
            ErrorObject errorObject = (ErrorObject) responseObject;
            // Messages that contain "old password" are replaced by a fixed message saying the
            // current password is wrong; all other messages are shown as received.
            if (errorObject.getMessage().contains("old password")) {
                showError("Текущий пароль введен неверно");
            } else {
                showError(errorObject.getMessage());
            }
        }
    }

    @Override
    public void onFiltersUpdated(String i, ArrayList arrayList) {
    }

    /**
     * The error text stays visible until a watcher or a tap on errorView hides it again.
     */
    public final void showError(String error) {
        this.errorView.setText(error);
        this.errorView.setVisibility(0);
    }
}
