/*
 * Hosts the first step of the long lead form, whose initial title asks for a country, under a
 * custom action bar with a back button, a title and a days-range toggle. onCreate logs the step,
 * loads fonts, adds GenlidMainFragment and then builds the bar, reading the tour criteria from the
 * intent to label the toggle. The toggle state lives in isThreeDays here and is pushed to the
 * fragment through setThreeDays on each tap. The public setTitle and setThreeDaysVisible let other
 * code change the title and hide the toggle.
 */
package ru.zalrorio.app.modules.genlid.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.genlid.fragments.GenlidMainFragment;

public class GenlidMainActivity extends BaseAppCompatActivity {

    private GenlidMainFragment mFragment;
    private View mCustomView;

    public  int mCurrentToursFragment = 0;

    private TextView mTvTitle;
    private TextView mBtnThreeDays;

    /**
     * Starts true and flips on each tap in changeThreeDays; the fragment hears only about changes,
     * never this initial value.
     */
    private boolean isThreeDays = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        Tracker tracker = ((ZalrorioApplication) getApplication()).getTracker();
        tracker.send(new HitBuilders.EventBuilder().setCategory("GenLead")
                .setAction("button click")
                .setLabel("long form step 1")
                .build());

        UIManager.loadFonts(this);

        choiseFragment();
        initActionBar();

        if(Build.VERSION.SDK_INT > 20){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    protected void choiseFragment() {
        // A new fragment is created and added on every call, unlike the other genlid screens,
        // which reuse an existing one.
        mFragment = new GenlidMainFragment();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    /**
     * Takes a String, so it overloads rather than overrides Activity.setTitle(CharSequence); a
     * String argument selects this version, which sets the custom title view, not the window
     * title.
     */
    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    /**
     * Hiding uses GONE, so the toggle's space is removed from the bar layout.
     */
    public void setThreeDaysVisible(boolean visible){
        if(visible) mBtnThreeDays.setVisibility(View.VISIBLE);
        else mBtnThreeDays.setVisibility(View.GONE);
    }

    //--- Init Actionbar -------------------------------------------------------------------------------------------------------------------------------------------

    private void initActionBar(){
        // initialize ActionBar
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_genlid, null);

        // init back button
        mCustomView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initialize texts
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tv_title);
        mTvTitle.setText("Выберите страну");
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        mBtnThreeDays = (TextView) mCustomView.findViewById(R.id.tv_3_days);
        mBtnThreeDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeThreeDays();
            }
        });

        // The TOUR_CRITERIA extra is required and its city must be set; a days range above 3, for
        // example 5, relabels the toggle with the five-day text, while 3 or less keeps the
        // layout's own label.
        TourCriteria criteria = getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        if(criteria.getCity().getDaysRange() > 3)
            mBtnThreeDays.setText("± 5 дней");

        // apply custom view
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Zero insets on the parent Toolbar let the custom bar fill its full width.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }

    /**
     * Each tap swaps style and state together: from true it switches to the frame_white_corners
     * background with white text and sends false to the fragment; from false it returns to
     * round_white with blue text and sends true.
     */
    private void changeThreeDays(){
        if(isThreeDays){
            mBtnThreeDays.setBackgroundResource(R.drawable.frame_white_corners);
            mBtnThreeDays.setTextColor(Color.WHITE);
            isThreeDays = false;
            mFragment.setThreeDays(false);
        }
        else{
            mBtnThreeDays.setBackgroundResource(R.drawable.round_white);
            mBtnThreeDays.setTextColor(getResources().getColor(R.color.zalrorio_blue));
            isThreeDays = true;
            mFragment.setThreeDays(true);
        }
    }
}
