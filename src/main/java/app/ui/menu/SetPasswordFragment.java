/*
 * Fragment that sets a password in two steps, using a token from the data URI of the activity's
 * intent. Step 0 takes a new password that must match passwordPattern. Step 1 takes a repeat that
 * must equal it, and the submit click posts both to the set-password URL. onDestinationChosen
 * sends the user to MainActivity when the token check returns no title, and also after any
 * set-password response, saving the user data on success. goBack either undoes step 1 or finishes
 * the activity.
 */
package app.ui.menu;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.ResponseObject;
import app.base.SearchCallback;
import app.advert.ApiUrls;
import app.checkout2.CheckoutEditorListener;
import app.parsing.TourJsonParser;
import app.prefs.AbstractUntypedDecoder;
import auth.ClickHandler;

import com.bumptech.glide.TaskRunnable;
import com.google.android.gms.internal.measurement.UserHashProvider;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public class SetPasswordFragment extends Fragment implements SearchCallback {

    public View backButton;
    public TextView submitButton;
    public EditText repeatPasswordField;
    public EditText newPasswordField;
    public View rootView;
    public TextView errorView;
    /**
     * Shown when step becomes 1 and hidden again by goBack.
     */
    public View stepTwoView;
    public View stepOneView;
    public View loadingView;
    public final int disabledColor;
    public final int enabledColor;
    public final Pattern passwordPattern;
    /**
     * 0 while the new password is entered and 1 while it is repeated; SetPasswordClickListener
     * increments it and goBack decrements it.
     */
    public int step;

    public SetPasswordFragment() {
        this.disabledColor = 1174405119;
        this.enabledColor = -1;
        this.passwordPattern = Pattern.compile("^[a-zA-Z0-9@#$%^&+=(),.!?;-]{6,30}$");
        this.step = 0;
    }

    @Override
    public void onTourSelected(String title, String link) {
        // Clears any earlier error before handing title and link to TourJsonParser.
        this.errorView.setVisibility(8);
        TourJsonParser.parseInBackground(this, title, link);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        this.rootView = inflater.inflate(2131558603, container, false);
        this.backButton = this.rootView.findViewById(2131361938);
        this.submitButton = this.rootView.findViewById(2131364150);
        this.newPasswordField = this.rootView.findViewById(2131362230);
        this.repeatPasswordField = this.rootView.findViewById(2131362232);
        this.errorView = this.rootView.findViewById(2131364029);
        this.stepOneView = this.rootView.findViewById(2131362858);
        this.stepTwoView = this.rootView.findViewById(2131362860);
        this.loadingView = this.rootView.findViewById(2131363368);
        this.rootView.setOnClickListener(new ClickHandler(22));
        // Index 0 on the new field checks the pattern; index 1 on the repeat field checks equality
        // with the new field. The button state therefore follows the field that was edited last.
        this.newPasswordField.addTextChangedListener(new SetPasswordTextWatcher(this, 0));
        this.repeatPasswordField.addTextChangedListener(new SetPasswordTextWatcher(this, 1));
        // Submit uses case 0 (advance or send) and the back button uses case 1 (goBack).
        this.submitButton.setOnClickListener(new SetPasswordClickListener(this, 0));
        this.repeatPasswordField.setOnEditorActionListener(new CheckoutEditorListener(this, 4));
        this.backButton.setOnClickListener(new SetPasswordClickListener(this, 1));
        this.newPasswordField.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        this.repeatPasswordField.getBackground().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        // Starts disabled; the first new password that matches the pattern enables it.
        this.submitButton.setEnabled(false);
        this.submitButton.setTextColor(this.disabledColor);
        UIManager.applyTypefaces((ViewGroup) this.rootView);
        new Handler().postDelayed(new TaskRunnable(8, this), 500L);
        return this.rootView;
    }

    /**
     * Every failure callback shows the same generic error, whatever the code.
     */
    @Override
    public void onPageLoaded(int i, String str) {
        this.errorView.setVisibility(0);
        this.errorView.setText("Произошла ошибка");
    }

    @Override
    public void onDestinationChosen(ResponseObject responseObject, String str) {
        if (responseObject instanceof UniversalObject) {
            // The request is identified by a substring match of the API URL against str.
            if (str.contains(ApiUrls.CHECK_TOKEN_URL)) {
                UniversalObject universalObject = (UniversalObject) responseObject;
                // A null or empty title from the token check opens MainActivity with FRAGMENT_TYPE
                // 3 and finishes this activity; a non-empty title leaves the screen open.
                if (universalObject.title == null || universalObject.title.length() <= 0) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("FRAGMENT_TYPE", 3);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            if (str.contains(ApiUrls.SET_PASSWORD_URL)) {
                UniversalObject universalObject = (UniversalObject) responseObject;
                if (universalObject.selected) {
                    UserHashProvider.setUserHash(getActivity(), universalObject.description);
                    UserHashProvider.setUserName(getActivity(), universalObject.title);
                    AbstractUntypedDecoder.putStringPref(getActivity(), "USER_EMAIL", UserHashProvider.getUserEmail(getActivity()));
                } else {
                    this.errorView.setVisibility(0);
                    this.errorView.setText("Возникла ошибка");
                }
                // Success and failure both end here, so the failure text is set just before the
                // activity finishes.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("FRAGMENT_TYPE", 3);
                startActivity(intent);
                getActivity().finish();
            }
        }
        // This is a separate if, not an else, so an ErrorObject shows its message whatever the
        // URL.
        if (responseObject instanceof ErrorObject) {
            this.errorView.setVisibility(0);
            this.errorView.setText(((ErrorObject) responseObject).getMessage());
        }
    }

    @Override
    public void onFiltersUpdated(String i, ArrayList arrayList) {
    }

    /**
     * At step 0 the activity is finished. Otherwise the step-1 changes are undone: submit and the
     * new-password field are re-enabled, the hidden view returns, stepTwoView is hidden, the
     * repeat field is cleared and step is decremented.
     */
    public final void goBack() {
        if (this.step == 0) {
            getActivity().finish();
            return;
        }
        this.submitButton.setEnabled(true);
        this.submitButton.setTextColor(this.enabledColor);
        this.rootView.findViewById(2131364028).setVisibility(0);
        this.stepTwoView.setVisibility(8);
        this.newPasswordField.setEnabled(true);
        // setText fires the repeat field's watcher, which compares the new password with "" and so
        // disables submit again unless the new password is also empty.
        this.repeatPasswordField.setText("");
        this.step--;
    }
}
