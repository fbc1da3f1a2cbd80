/*
 * Hosts the tour documents screen. onCreate attaches a DocumentsFragment to the shared content
 * container, then replaces the action bar's default title and home icon with an inflated header
 * that holds a back button and a title. Activity results received by the activity are handed on to
 * that fragment. The fragment field is set in onCreate, so it must exist before any result is
 * forwarded.
 */
package ru.zalrorio.app.screens.orders.detail;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;

import app.dialogs2.DocumentsFragment;

import app.booking.CommonUtils;

import android.content.Intent;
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

public class DocumentsActivity extends BaseActivity
{
    public DocumentsFragment fragment;
    public View headerView;
    public TextView titleText;

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Every result is forwarded to the fragment unchanged, whatever its request code.
        this.fragment.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        this.fragment = new DocumentsFragment();

        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);

        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        // commitNow attaches the fragment synchronously, so the header setup that follows runs
        // with the fragment already in place.
        localFragmentTransaction.commitNow();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Custom header with a back button and a title
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_booker, null);
        // Each screen passes its own integer code to DialogClickListener along with itself. This
        // screen uses 14.
        this.headerView.findViewById(R.id.back_btn).setOnClickListener(new DialogClickListener(14, this));
        this.titleText = ((TextView)this.headerView.findViewById(R.id.header_booker_txt));
        this.titleText.setTypeface(UIManager.headerTypeface);
        getSupportActionBar().setCustomView(this.headerView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The header only has a parent after setCustomView has attached it, so this lookup has to
        // stay below that call. Before it, getParent would return null and the cast result would
        // fail on first use.
        Toolbar localToolbar = (Toolbar)this.headerView.getParent();
        // Converts 60 dp to pixels and truncates. For example, a density of 2.75 gives 165 pixels
        // and a density of 1.5 gives 90.
        localToolbar.getLayoutParams().height = ((int)(60.0F * getResources().getDisplayMetrics().density));
        // Zero start and end insets let the custom header fill the toolbar's full width.
        localToolbar.setContentInsetsAbsolute(0, 0);
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
        // The title comes last because titleText is only assigned once the header has been
        // inflated and searched.
        this.titleText.setText("Документы по туру");
    }
}
