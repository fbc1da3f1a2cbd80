/*
 * Shows the registration screen by attaching a newly created AuthApi instance as the content
 * fragment in onCreate. It then colours the status bar with the app's main colour.
 */
package ru.zalrorio.app.screens.registration;

import app.bridge.BaseFragment;

import auth.AuthApi;

import app.booking.CommonUtils;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class RegistrationActivity extends BaseFragment
{
    public AuthApi fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        // The instance is added to the fragment container below, so AuthApi is used here as the
        // screen's fragment.
        this.fragment = new AuthApi();
        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);
        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        // commitNow makes the add happen synchronously, so the fragment is attached before the
        // window is styled.
        localFragmentTransaction.commitNow();
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
    }
}
