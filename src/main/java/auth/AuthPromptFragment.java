/*
 * Shows an authentication prompt as a dialog offering sign-in or registration, and reports
 * impression and close analytics events under the authForm name. newInstance puts the title in the
 * arguments, onCreate reads it back and onCreateView displays it, so the fragment must be created
 * through newInstance. Back presses reach sendCloseEvent through AuthDialog, and a click on the
 * exit view also logs close. The sign-in and register buttons start their activities and dismiss
 * without logging.
 */
package auth;

import app.bridge.DialogClickListener;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util7.WireFormatUtil;

import helpers.UrlBuilder;

import java.util.HashMap;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.screens.autorize.AutorizeActivity;
import ru.zalrorio.app.screens.registration.RegistrationActivity;

public class AuthPromptFragment extends DialogFragment implements View.OnClickListener {
    public View rootView;
    public String title;
    public TextView titleView;
    public View authButton;
    public View registerButton;

    /**
     * pageType is serp when the host is MainActivity and hotelpage otherwise, which includes a
     * detached fragment. In that case the null check below skips logging.
     */
    public final void sendCloseEvent() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (getActivity() instanceof MainActivity) {
            hashMap.put("pageType", "serp");
        } else {
            hashMap.put("pageType", "hotelpage");
        }
        hashMap.put("evReferrer", "solmeria_add");
        hashMap.put("evObject", "authForm");
        hashMap.put("evAction", "close");
        if (getActivity() != null) {
            WireFormatUtil.logAnalyticsEvent(getActivity(), "authForm", hashMap);
        }
    }

    public static AuthPromptFragment newInstance(String str) {
        AuthPromptFragment authPromptFragment = new AuthPromptFragment();
        Bundle bundle = new Bundle();
        // This value is read back under the same TITLE key in onCreate.
        bundle.putString("TITLE", str);
        authPromptFragment.setArguments(bundle);
        return authPromptFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Using AuthDialog instead of a plain Dialog makes the back key log the close event.
        Dialog dialog = new AuthDialog(this, getActivity(), getTheme());
        // Feature 1 is Window.FEATURE_NO_TITLE, requested before any content is set on the window.
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.auth) {
            startActivity(new Intent(getActivity(), AutorizeActivity.class));
            getDialog().dismiss();
        } else if (id == R.id.register) {
            startActivity(new Intent(getActivity(), RegistrationActivity.class));
            getDialog().dismiss();
        } else {
            // Any id other than auth, register or exit returns with the dialog still open.
            if (id != R.id.exit) {
                return;
            }
            sendCloseEvent();
            getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, as newInstance does, so creating the
        // fragment directly fails here.
        this.title = getArguments().getString("TITLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        HashMap<String, Object> hashMap = new HashMap<>();
        if (getActivity() instanceof MainActivity) {
            hashMap.put("pageType", "serp");
        } else {
            hashMap.put("pageType", "hotelpage");
        }
        hashMap.put("evReferrer", "solmeria_add");
        hashMap.put("evObject", "authForm");
        // Uses the same map layout as sendCloseEvent, with evAction marking an impression. The
        // event is logged each time the view is created.
        hashMap.put("evAction", "imression");
        if (getActivity() != null) {
            WireFormatUtil.logAnalyticsEvent(getActivity(), "authForm", hashMap);
        }
        View inflate = inflater.inflate(R.layout.dialog_prompt_auth, container, false);
        this.rootView = inflate;
        this.titleView = (TextView) inflate.findViewById(R.id.title);
        this.authButton = this.rootView.findViewById(R.id.auth);
        this.registerButton = this.rootView.findViewById(R.id.register);
        this.authButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.rootView.setOnClickListener(new DialogClickListener(4, this));
        // A listener on content_layout consumes taps inside the content, so only taps outside it
        // reach the root view's listener.
        this.rootView.findViewById(R.id.content_layout).setOnClickListener(new ClickHandler(0));
        this.titleView.setText(this.title);
        UIManager.prepareViews((ViewGroup) this.rootView);
        // Keeps the dialog cancelable, so back presses reach the default handling after AuthDialog
        // logs close.
        setCancelable(true);
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and the sizing is
        // skipped in that case.
        if (dialog != null) {
            // Stretch the dialog window to match-parent size
            UrlBuilder.applyColor(0, UrlBuilder.setDialogSize(dialog, -1, -1));
        }
    }
}
