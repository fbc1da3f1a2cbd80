/*
 * Dialog bound to an AuthPromptFragment so that pressing back logs that fragment's close event.
 */
package auth;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class AuthDialog extends Dialog {
    public final AuthPromptFragment fragment;

    public AuthDialog(AuthPromptFragment fragment, FragmentActivity fragmentActivity, int themeResId) {
        super(fragmentActivity, themeResId);
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // Logs before the default back handling, which cancels the dialog when it is cancelable.
        this.fragment.sendCloseEvent();
        super.onBackPressed();
    }
}
