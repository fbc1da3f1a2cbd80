/*
 * Hosts a CheckoutFragment under a custom toolbar titled "Забронировать тур" (book a tour) and
 * returns the tour to the caller as the activity result. Each create logs an "Order" screen view
 * and an event built from code 2, and applies the activity theme. It then reuses or adds the
 * fragment and wires the toolbar buttons to HotelCheckoutClickListener codes 0 and 1. Back press
 * goes through finishWithTour, which resets the fragment's refresh timer and then either closes an
 * open price-change block or finishes with RESULT_OK.
 */
package ru.zalrorio.app.modules.checkout.activities;

import app.bridge.BaseActivity;

import app.booking.CommonUtils;

import app.checkout2.CheckoutFragment;

import ui.clicks.HotelCheckoutClickListener;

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

public class HotelCheckoutActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public CheckoutFragment contentFragment;
    public TextView titleView;
    public View toolbarView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws. On this
        // screen the status bar is kept translucent rather than colored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fragment);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        AnalyticsTracker tracker = ZalrorioApplication.tracker;
        tracker.trackScreen("Order");
        tracker.track(new EventBuilder(2).build());
        UIManager.applyActivityTheme(this);

        // After recreation the fragment manager has already restored the fragment into the
        // container, so it is reused instead of a second copy being added.
        contentFragment = (CheckoutFragment) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_id);
        if (contentFragment == null) {
            contentFragment = new CheckoutFragment();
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
        toolbarView.findViewById(R.id.toolbar_back_id).setOnClickListener(new HotelCheckoutClickListener(this, 0));
        toolbarView.findViewById(R.id.toolbar_filter_button).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.toolbar_filter_button).setOnClickListener(new HotelCheckoutClickListener(this, 1));
        titleView = toolbarView.findViewById(R.id.toolbar_title_view);

        titleView.setText("Забронировать тур");
        titleView.setTypeface(UIManager.typeface);


        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Toolbar parent = ((Toolbar) toolbarView.getParent());
        parent.getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);
        // Zero elevation removes the action bar's shadow under the toolbar.
        getSupportActionBar().setElevation(0f);
    }


    /**
     * Back works in two steps. If the price-change block is visible, this call only hides it and
     * the screen stays; the next call finishes. The fragment's refresh timer is reset on both
     * calls.
     */
    public final void finishWithTour() {

        if (contentFragment != null)
            contentFragment.resetRefreshTimer();
        if (contentFragment != null && contentFragment.priceChangeBlock != null && contentFragment.priceChangeBlock.getVisibility() == View.VISIBLE) {
            contentFragment.priceChangeBlock.setVisibility(View.GONE);
        } else {

            // Whether or not the tour's remark is longer than one character, the caller gets
            // RESULT_OK with the presenter's tour under TOUR. contentFragment must be non-null by
            // this point.
            if (contentFragment.presenter.tour.remark != null && contentFragment.presenter.tour.remark.length() > 1) {
                Intent data = new Intent();
                data.putExtra("TOUR", contentFragment.presenter.tour);
                setResult(Activity.RESULT_OK, data);
            } else {
                Intent data = new Intent();
                data.putExtra("TOUR", contentFragment.presenter.tour);
                setResult(Activity.RESULT_OK, data);
            }
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        finishWithTour();
    }
}
