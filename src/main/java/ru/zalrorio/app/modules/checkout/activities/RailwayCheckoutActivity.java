/*
 * Hosts a RailwayCheckoutFragment under a custom toolbar titled "Забронировать тур" (book a tour),
 * with toolbar buttons going to RailwayCheckoutClickListener codes 0 and 1. Each create logs an
 * "Order" screen view and an event built from code 2. The screen returns the controller's tour,
 * through copyWithoutRoutes, as the activity result. Back press runs finishWithTour, which first
 * resets the fragment's refresh timer.
 */
package ru.zalrorio.app.modules.checkout.activities;

import app.bridge.BaseActivity;

import app.booking.CommonUtils;

import app.checkout2.RailwayCheckoutFragment;

import ui.clicks.RailwayCheckoutClickListener;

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

public class RailwayCheckoutActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public RailwayCheckoutFragment contentFragment;
    public TextView titleView;
    public View toolbarView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws. The status
        // bar is then made translucent rather than colored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fragment);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        AnalyticsTracker tracker = ZalrorioApplication.tracker;
        tracker.trackScreen("Order");
        tracker.track(new EventBuilder(2).build());
        UIManager.applyActivityTheme(this);

        // Reuses the fragment restored after recreation, so the container never gets a second
        // copy.
        contentFragment = (RailwayCheckoutFragment) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_id);
        if (contentFragment == null) {
            contentFragment = new RailwayCheckoutFragment();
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
        toolbarView.findViewById(R.id.toolbar_back_id).setOnClickListener(new RailwayCheckoutClickListener(this, 0));
        toolbarView.findViewById(R.id.toolbar_filter_button).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.toolbar_filter_button).setOnClickListener(new RailwayCheckoutClickListener(this, 1));
        titleView = toolbarView.findViewById(R.id.toolbar_title_view);

        titleView.setText("Забронировать тур");
        titleView.setTypeface(UIManager.typeface);


        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Toolbar parent = ((Toolbar) toolbarView.getParent());
        // Converts 60 dp to pixels; for example, density 2.625 gives 157 px after truncation.
        parent.getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);
        // Removes the action bar's shadow.
        getSupportActionBar().setElevation(0f);
    }


    /**
     * Back works in two steps. A visible price-change layout is hidden and the screen stays open;
     * only a later call returns the tour and finishes. The refresh timer is reset on both calls.
     */
    public final void finishWithTour() {

        if (contentFragment != null)
            contentFragment.resetRefreshTimer();
        if (contentFragment != null && contentFragment.priceChangeLayout != null && contentFragment.priceChangeLayout.getVisibility() == View.VISIBLE) {
            contentFragment.priceChangeLayout.setVisibility(View.GONE);
        } else {
            Intent data = new Intent();
            // Puts the result of copyWithoutRoutes() under TOUR instead of the controller's tour
            // object. contentFragment must be non-null here.
            data.putExtra("TOUR", contentFragment.controller.tour.copyWithoutRoutes());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        finishWithTour();
    }
}
