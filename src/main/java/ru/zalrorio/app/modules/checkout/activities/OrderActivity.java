/*
 * Hosts a CheckoutFragment2, which CheckQuoteActivity opens for a split-payment order that is not
 * yet guaranteed. Each create logs an "Order" screen view and an event built from code 2, and
 * reuses a restored fragment or adds a new one. It also sets up a toolbar whose buttons go to
 * OrderClickListener codes 0 and 1. Leaving through finishWithTour returns the result of the
 * presenter tour's copy() to the caller.
 */
package ru.zalrorio.app.modules.checkout.activities;

import app.bridge.BaseActivity;

import app.booking.CommonUtils;

import app.checkout2.CheckoutFragment2;

import ui.clicks.OrderClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.UIManager;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;

public class OrderActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public CheckoutFragment2 contentFragment;
    public TextView titleView;
    public View toolbarView;

    /**
     * With no fragment there is no tour to return, so the inherited back handling runs instead.
     */
    @Override
    public final void onBackPressed() {
        if (contentFragment != null)
            finishWithTour();
        else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView. Translucent status is requested below, after the theme has
        // been applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fragment);


        AnalyticsTracker tracker = ZalrorioApplication.tracker;
        tracker.trackScreen("Order");
        tracker.track(new EventBuilder(2).build());
        UIManager.applyActivityTheme(this);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Reuses the fragment the manager restored after recreation instead of stacking a new one
        // in the same container.
        contentFragment = (CheckoutFragment2) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_id);
        if (contentFragment == null) {
            contentFragment = new CheckoutFragment2();
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            // add the fragment to the container
            transaction.add(R.id.activity_fragment_id, contentFragment, null);
            transaction.commitNow();
        }

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        toolbarView = inflater.inflate(R.layout.booking_toolbar, null);
        toolbarView.findViewById(R.id.toolbar_back_id).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.toolbar_back_id).setOnClickListener(new OrderClickListener(this, 0));
        toolbarView.findViewById(R.id.toolbar_filter_button).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.toolbar_filter_button).setOnClickListener(new OrderClickListener(this, 1));
        titleView = toolbarView.findViewById(R.id.toolbar_title_view);

        titleView.setText("Забронировать тур");
        titleView.setTypeface(UIManager.typeface);

        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Toolbar parent = ((Toolbar) toolbarView.getParent());
        // Converts 60 dp to pixels; for example, density 3.0 gives 180 px and density 1.5 gives 90
        // px.
        parent.getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);
        // Zero elevation removes the action bar's shadow.
        getSupportActionBar().setElevation(0f);
    }

    /**
     * The fragment's idle timer is restarted on every call. If the bonus row is visible, it is
     * hidden and the screen stays open. Otherwise the caller receives RESULT_OK with the value of
     * the tour's copy() under TOUR.
     */
    public final void finishWithTour() {

        if (contentFragment != null)
            contentFragment.restartIdleTimer();
        if (contentFragment != null && contentFragment.bonusRow != null && contentFragment.bonusRow.getVisibility() == View.VISIBLE) {
            contentFragment.bonusRow.setVisibility(View.GONE);
        } else {

            Intent data = new Intent();
            data.putExtra("TOUR", contentFragment.presenter.tour.copy());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
