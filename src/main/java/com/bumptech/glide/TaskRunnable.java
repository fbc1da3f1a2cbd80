package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.advert.ApiUrls;
import app.parsing.RequestHelper;
import app.ui.menu.ChangePasswordFragment;
import app.ui.menu.SetPasswordFragment;

/**
 * The step the password screens take once their views are laid out (posted 500 ms after
 * onCreateView). Kind 7, the change-password screen: the keyboard opens on the current password.
 * Kind 8, the set-password screen of a link: the keyboard opens on the new password and the link's
 * token goes to the service's check (the fragment handles the reply).
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public TaskRunnable(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null || !fragment.isAdded()) {
            return;
        }
        if (kind == 7) {
            showKeyboard(activity, ((ChangePasswordFragment) fragment).oldPasswordField);
            return;
        }
        SetPasswordFragment setPasswordFragment = (SetPasswordFragment) fragment;
        showKeyboard(activity, setPasswordFragment.newPasswordField);
        String token = linkToken(activity);
        if (token.length() > 0) {
            RequestHelper.startGetRequest(setPasswordFragment, activity, ApiUrls.CHECK_TOKEN_URL + "?token=" + Uri.encode(token), false);
        }
    }

    private static void showKeyboard(Activity activity, EditText field) {
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The token of a finishRegistration or changePassword link the activity was opened with, or "". */
    private static String linkToken(Activity activity) {
        Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (data == null) {
            return "";
        }
        String link = data.toString();
        String token = link.contains("finishRegistration") || link.contains("changePassword") ? data.getQueryParameter("token") : null;
        return token == null ? "" : token;
    }
}
