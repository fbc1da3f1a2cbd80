/*
 * Shows a TouristFormFragment under a custom toolbar whose title is the notes text of the Tourist
 * passed in the intent. onCreate adds the fragment, builds the toolbar and then colors the status
 * bar dark blue. Back press simply finishes the activity.
 */
package ru.zalrorio.app.modules.checkout.activities;

import app.booking.CommonUtils;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;

import app.checkout2.TouristFormFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;

public class CheckTouristActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public TouristFormFragment contentFragment;
    public TextView titleView;
    public View toolbarView;

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        UIManager.applyActivityTheme(this);

        // A new fragment is created on each onCreate. commitNow attaches it immediately, before
        // the toolbar is built.
        contentFragment = new TouristFormFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
        // add the fragment to the container
        transaction.add(R.id.activity_fragment_id, contentFragment, null);
        transaction.commitNow();

        // The default home icon and title are hidden so that only the custom toolbar view shows.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        toolbarView = inflater.inflate(R.layout.booking_toolbar, null);
        toolbarView.findViewById(R.id.toolbar_back_id).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.toolbar_back_id).setOnClickListener(new DialogClickListener(24, this));
        toolbarView.findViewById(R.id.toolbar_filter_button).setVisibility(View.GONE);
        titleView = toolbarView.findViewById(R.id.toolbar_title_view);

        // Requires a TOURIST extra in the intent's bundle; its notes field becomes the title.
        Tourist tourist = getIntent().getExtras().getParcelable("TOURIST");

        titleView.setText(tourist.notes);
        titleView.setTypeface(UIManager.typeface);


        // The Toolbar parent used below exists only after setCustomView places the inflated view
        // into it.
        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Toolbar parent = ((Toolbar) toolbarView.getParent());
        // Fixes the bar height at 60 dp. For example, density 2.0 gives 120 px, and density 2.625
        // gives 157 because the int cast drops the fraction. Zero content insets let the custom
        // view span the full width.
        parent.getLayoutParams().height = (int) (60 * getResources().getDisplayMetrics().density);
        parent.setContentInsetsAbsolute(0, 0);

        // Both flag changes are needed before the dark blue status bar color applies.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.dark_blue));
    }
}
