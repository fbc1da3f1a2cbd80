/*
 * Hosts the tourists documents list. onCreate attaches a TouristListFragment to the shared content
 * container and replaces the action bar title with an inflated header carrying a back button and a
 * title. Activity results are forwarded to that fragment, so the field must be set in onCreate
 * before any result arrives. The header's toolbar is resized, and the status bar is coloured with
 * the main colour.
 */
package ru.zalrorio.app.screens.tourists.list;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;

import app.ui.tourist.TouristListFragment;

import app.booking.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class TouristsListActivity extends BaseActivity
{
    public TouristListFragment fragment;
    public View  headerView;
    public TextView titleText;

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Forwards every result to the fragment, whatever its request code.
        this.fragment.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);
        this.fragment = new TouristListFragment();

        FragmentManager localFragmentManager = getSupportFragmentManager();

        // The type is written out in full because this file does not import FragmentTransaction.
        androidx.fragment.app.FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);

        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        // commitNow attaches the fragment synchronously, before the header setup continues.
        localFragmentTransaction.commitNow();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Custom header with a back button and a title
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_booker, null);
        // This screen passes code 23 and itself to the shared listener.
        this.headerView.findViewById(R.id.back_btn).setOnClickListener(new DialogClickListener(23, this));
        this.titleText = ((TextView)this.headerView.findViewById(R.id.header_booker_txt));
        this.titleText.setTypeface(UIManager.headerTypeface);
        getSupportActionBar().setCustomView(this.headerView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The toolbar is the header's parent only once setCustomView has run, so this lookup must
        // follow it.
        Toolbar localToolbar = (Toolbar)this.headerView.getParent();
        // Converts 60 dp to pixels and truncates. For example, a density of 3.5 gives 210 pixels
        // and a density of 1.5 gives 90.
        localToolbar.getLayoutParams().height = ((int)(60.0F * getResources().getDisplayMetrics().density));
        localToolbar.setContentInsetsAbsolute(0, 0);
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
        // Done last because titleText exists only after the header lookup.
        this.titleText.setText("Документы");
    }
}
