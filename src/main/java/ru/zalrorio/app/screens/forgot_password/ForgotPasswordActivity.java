package ru.zalrorio.app.screens.forgot_password;

import android.os.Bundle;

import app.bridge.BaseFragment;
import app.conversation.state.ForgotPasswordFragment;
import ru.zalrorio.app.R;

/**
 * The password-reset screen in an activity of its own (sign-in outside MainActivity): shows
 * ForgotPasswordFragment in the shared activity_content container.
 */
public class ForgotPasswordActivity extends BaseFragment {
    public ForgotPasswordFragment fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        fragment = new ForgotPasswordFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, null).commitNow();
    }
}
