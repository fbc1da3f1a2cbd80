/*
 * Hosts the screen listing requests for an order. onCreate attaches an OrderTicketsFragment to the
 * shared content container, then replaces the action bar's own title and icon with an inflated
 * header that holds a back button and a title. The header's toolbar is resized and its insets
 * removed, and the status bar gets the main colour.
 */
package ru.zalrorio.app.screens.orders.detail.tickets;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;

import app.tickets.OrderTicketsFragment;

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

public class TicketsActivity extends BaseActivity
{
    public OrderTicketsFragment fragment;
    public View headerView;
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        UIManager.setupActivity(this);

        // The fragment instance is kept in the field so other code holding this activity can reach
        // it.
        this.fragment = new OrderTicketsFragment();

        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = CommonUtils.beginTransaction(localFragmentManager, localFragmentManager);

        localFragmentTransaction.add(R.id.fragment_container, this.fragment, null);
        // commitNow executes the transaction synchronously, so the fragment is attached before
        // onCreate carries on with the header.
        localFragmentTransaction.commitNow();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Custom header with a back button and a title
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_booker, null);
        // This screen uses code 20 when building the back button listener.
        this.headerView.findViewById(R.id.back_btn).setOnClickListener(new DialogClickListener(20, this));
        this.titleText = ((TextView)this.headerView.findViewById(R.id.header_booker_txt));
        this.titleText.setTypeface(UIManager.headerTypeface);
        getSupportActionBar().setCustomView(this.headerView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // getParent only yields the toolbar once setCustomView has placed the header inside it, so
        // this must stay after that call.
        Toolbar localToolbar = (Toolbar)this.headerView.getParent();
        // Converts 60 dp to pixels and truncates. For example, a density of 2.0 gives 120 pixels
        // and a density of 1.75 gives 105.
        localToolbar.getLayoutParams().height = ((int)(60.0F * getResources().getDisplayMetrics().density));
        localToolbar.setContentInsetsAbsolute(0, 0);
        // Draw the status bar background in the app's main colour
        Window localWindow = getWindow();
        localWindow.addFlags(-2147483648);
        localWindow.clearFlags(67108864);
        localWindow.setStatusBarColor(getResources().getColor(R.color.main));
        // titleText is assigned only after inflation, which is why the text is set at the end.
        this.titleText.setText("Запросы по заказу");
    }
}
