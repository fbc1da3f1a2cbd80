/*
 * Hosts the screen for editing tourist data. onCreate attaches a TouristDataFragment to the shared
 * content container and swaps the action bar's title for an inflated header with a back button and
 * a title. It sizes that header's toolbar and colours the status bar.
 */
package ru.zalrorio.app.screens.orders.detail.change_data;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;

import app.booking.tourist.TouristDataFragment;

import app.booking.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class ChangeTouristDataActivity extends BaseActivity
{
    public TouristDataFragment fragment;
    public View headerView;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        // A fresh fragment is created on every onCreate call and is kept in the public field.
        this.fragment = new TouristDataFragment();
        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);

        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        // commitNow performs the add immediately instead of queuing it, so the fragment is
        // attached before the action bar is reconfigured.
        localFragmentTransaction.commitNow();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Custom header with a back button and a title
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_booker, null);
        // This screen passes the code 16 to the shared listener, along with itself.
        this.headerView.findViewById(R.id.back_btn).setOnClickListener(new DialogClickListener(16, this));
        this.titleText = ((TextView)this.headerView.findViewById(R.id.header_booker_txt));
        this.titleText.setTypeface(UIManager.headerTypeface);
        getSupportActionBar().setCustomView(this.headerView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The toolbar is reached through the header's parent, which is set only by the
        // setCustomView call above. Moving this line earlier would leave the parent null.
        Toolbar localToolbar = (Toolbar)this.headerView.getParent();
        // Converts 60 dp to pixels and truncates. For example, a density of 3.0 gives 180 pixels
        // and a density of 2.625 gives 157.5, truncated to 157.
        localToolbar.getLayoutParams().height = ((int)(60.0F * getResources().getDisplayMetrics().density));
        localToolbar.setContentInsetsAbsolute(0, 0);
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
        // Set after the header exists, because titleText is null until the lookup above.
        this.titleText.setText("Данные туристов");
    }
}
