/*
 * Click handler for the two-step set-password screen. Index 0 is the submit button. At step 0 it
 * advances to step 1, locking the new-password field and showing the repeat area. At step 1 it
 * reads a token from the launching intent's data URI and posts the new password together with
 * device identifiers. Any other index calls the fragment's goBack.
 */
package app.ui.menu;

import android.net.Uri;
import android.view.View;

import java.net.URLEncoder;

import app.advert.ApiUrls;
import app.common.builders.UiHelpers;
import app.parsing.RequestHelper;
import util.StringUtils;
import ru.zalrorio.app.managers.UIManager;

public final class SetPasswordClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SetPasswordFragment fragment;

    public SetPasswordClickListener(SetPasswordFragment setPasswordFragment, int i) {
        this.caseIndex = i;
        this.fragment = setPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetPasswordFragment setPasswordFragment;
        int caseIndex = this.caseIndex;
        SetPasswordFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0:
                // Moving from step 0 to step 1: submit is disabled until the repeat watcher sees
                // an equal entry, one view is hidden, stepTwoView is shown and the new password is
                // locked.
                if (fragment.step == 0) {
                    fragment.submitButton.setEnabled(false);
                    fragment.submitButton.setTextColor(fragment.disabledColor);
                    fragment.rootView.findViewById(2131364028).setVisibility(8);
                    fragment.stepTwoView.setVisibility(0);
                    fragment.newPasswordField.setEnabled(false);
                    fragment.step++;
                    return;
                } else if (fragment.step == 1) {
                    String str = "";
                    try {
                        // The token is taken only when the URI text contains finishRegistration or
                        // changePassword and has a non-empty token query parameter; otherwise str
                        // stays empty. Example: a changePassword URI with token=abc gives "abc".
                        if (fragment.getActivity() != null && fragment.getActivity().getIntent() != null && fragment.getActivity().getIntent().getData() != null) {
                            Uri data = fragment.getActivity().getIntent().getData();
                            String uri = data.toString();
                            if ((uri.contains("finishRegistration") || uri.contains("changePassword")) && data.getQueryParameter("token") != null && data.getQueryParameter("token").length() > 0) {
                                str = ("" + data.getQueryParameter("token")) + "";
                            }
                        }
                    } catch (Exception e) {
                        // If reading the URI throws, the activity is finished when present, yet
                        // execution still continues into the empty-token branch below.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }
                    if (str != null && str.length() > 0) {
                        // The body joins token, password, rePassword, androidId and advertId with
                        // "&"; only the two passwords are URL-encoded here.
                        StringBuilder newBuilderConcat = StringUtils.concatToBuilder("token=" + str, "&password=");
                        newBuilderConcat.append(URLEncoder.encode(fragment.newPasswordField.getText().toString()));
                        newBuilderConcat.append("&rePassword=");
                        newBuilderConcat.append(URLEncoder.encode(fragment.repeatPasswordField.getText().toString()));
                        String params = newBuilderConcat.toString();
                        StringBuilder withAndroidId = StringUtils.concatToBuilder(params, "&androidId=");
                        withAndroidId.append(UIManager.getAndroidId(fragment.getActivity()));
                        String paramsWithAndroidId = withAndroidId.toString();
                        StringBuilder withAdvertId = StringUtils.concatToBuilder(paramsWithAndroidId, "&advertId=");
                        withAdvertId.append(UIManager.getAdvertId(fragment.getActivity()));
                        // Sent with startSignedPost, so the outcome arrives through this
                        // fragment's SearchCallback methods.
                        RequestHelper.startSignedPost(fragment.getActivity(), fragment, ApiUrls.SET_PASSWORD_URL, withAdvertId.toString(), true);
                        return;
                    }
                    // Shown when no usable token was found in the intent.
                    fragment.errorView.setText("Ошибка при получении данных");
                    fragment.errorView.setVisibility(0);
                    return;
                } else {
                    // Steps above 1 ignore the click.
                    return;
                }
            default:
                // The back button (index 1), like any index other than 0, leaves the switch and
                // goes to goBack.
                setPasswordFragment = this.fragment;
                break;
        }
        setPasswordFragment.goBack();
    }
}
