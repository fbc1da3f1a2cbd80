package ru.zalrorio.app.screens.registration;

import base.BaseFragmentActivity;

import auth.AuthApi;

import app.booking.CommonUtils;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * Shows the AuthApi fragment in the shared activity_content container, without an action bar
 * header.
 */
public class RegistrationActivity extends BaseFragmentActivity
{
    public AuthApi fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        this.fragment = new AuthApi();
        FragmentManager localFragmentManager = getSupportFragmentManager();
        a_2 localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);
        localFragmentTransaction.d(R.id.fragment_container, this.fragment, null, 1);
        localFragmentTransaction.j();
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        // setStatusBarColor is ignored unless FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (this value) is
        // set and FLAG_TRANSLUCENT_STATUS is cleared.
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
    }
}
