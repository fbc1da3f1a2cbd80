/*
 * Hosts the orders list screen. onCreate attaches an OrderFragment to the shared content container
 * and builds a custom header with a back button and a title in place of the action bar's default
 * title. Results delivered to the activity are forwarded to the fragment, which relies on the
 * field having been set during onCreate. The status bar is then given the app's main colour.
 */
package ru.zalrorio.app.screens.orders.list;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;

import app.delegates.OrderFragment;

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

public class OrdersActivity extends BaseActivity
{
    public OrderFragment fragment;
    public View headerView;
    public TextView titleText;

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Each result reaches the fragment unfiltered, with its request code, result code and data
        // unchanged.
        this.fragment.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        // The new fragment is stored before the transaction so the field is set by the time any
        // result is forwarded.
        this.fragment = new OrderFragment();

        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);

        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        // commitNow adds the fragment synchronously rather than on a later pass of the main
        // thread's queue.
        localFragmentTransaction.commitNow();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Custom header with a back button and a title
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_booker, null);
        // This screen hands code 21 and itself to the shared listener.
        this.headerView.findViewById(R.id.back_btn).setOnClickListener(new DialogClickListener(21, this));
        this.titleText = ((TextView)this.headerView.findViewById(R.id.header_booker_txt));
        this.titleText.setTypeface(UIManager.headerTypeface);
        getSupportActionBar().setCustomView(this.headerView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The header's parent becomes the toolbar only after setCustomView, so this line depends
        // on the call just above it.
        Toolbar localToolbar = (Toolbar)this.headerView.getParent();
        // Converts 60 dp to pixels and truncates. For example, a density of 2.75 gives 165 pixels
        // and a density of 1.0 gives 60.
        localToolbar.getLayoutParams().height = ((int)(60.0F * getResources().getDisplayMetrics().density));
        localToolbar.setContentInsetsAbsolute(0, 0);
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
        // The title is set last because titleText is found only after the header is inflated.
        this.titleText.setText("Заказы");
    }
}
