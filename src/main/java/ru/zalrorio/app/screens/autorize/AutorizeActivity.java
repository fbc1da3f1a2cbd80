/*
 * Shows the login screen by attaching a newly created LoginFragment to the shared content layout
 * in onCreate. It then gives the status bar the app's main colour.
 */
package ru.zalrorio.app.screens.autorize;

import app.bridge.BaseFragment;

import app.compose.effects.LoginFragment;

import app.booking.CommonUtils;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class AutorizeActivity extends BaseFragment
{
    public LoginFragment fragment;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        // A new LoginFragment is created on each onCreate call, and the public field keeps a
        // reference to the instance that is added below.
        this.fragment = new LoginFragment();

        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);
        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        // commitNow runs the add synchronously, so the fragment is attached before the window
        // styling runs and before onCreate returns.
        localFragmentTransaction.commitNow();
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
    }
}
