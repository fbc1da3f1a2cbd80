/*
 * Shows a date-picking fragment under a custom header that has a back button and a "± N days"
 * range toggle. onCreate reads the tours mode first, then creates the fragment and builds the
 * header. While the header is built, the toggle's label and its initial on or off state are set
 * from the TOUR_CRITERIA parcelable in the intent. Toggling restyles the button and passes the new
 * state to the fragment through selectThreeDays. System back does not finish the activity
 * directly; it asks the fragment to set its result. The header back button finishes without that
 * step.
 */
package ru.zalrorio.app.modules.search.activities;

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
import ru.zalrorio.app.modules.search.fragments.SelectDateFragment;

public class SelectDateActivity extends BaseAppCompatActivity {

    private View mCustomView;
    public int mCurrentToursFragment;

    private TextView mTvTitle;
    /**
     * Range toggle in the header; its label shows either ±3 or ±5 days.
     */
    private TextView thriDays;

    /**
     * Mirrors the toggle's current state; only selectThreeDays and unSelectThreeDays change it.
     */
    private boolean isThreeDaysSelected;

    private SelectDateFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // Read before initActionBar, unlike the sibling screens, because selectThreeDays runs
        // during header setup and reads the mode to colour its text.
        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");

        // Get tracker.
        Tracker t = ((ZalrorioApplication) getApplication()).getTracker();
        // Set screen name.
        t.setScreenName("DepartureDate");
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());


        UIManager.loadFonts(this);

        // The fragment must exist before initActionBar, because the initial toggle state is pushed
        // into mFragment there.
        choiseFragment();
        initActionBar();

        // Both branches set a colour here, so mode 1 gets blue explicitly.
        if (mCurrentToursFragment != 1)
            mCustomView.setBackgroundResource(R.color.zalrorio_orange);
        else
            mCustomView.setBackgroundResource(R.color.zalrorio_blue);

        // set statusbar color on lollipop and above
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (mCurrentToursFragment != 1)
                window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_orange));
            else
                window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }

        setActionBarTitle(getIntent().getExtras().getString("ACTIVITY_TITLE"));

    }

    /**
     * Does not call super. Back only leaves the screen if the fragment's setResult does so, and
     * does nothing while mFragment is null.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null)
            mFragment.setResult();
    }

    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    protected void choiseFragment() {
        if (mFragment == null)
            mFragment = new SelectDateFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.container, mFragment).commit();
    }

    /**
     * Turns the toggle on: it stores the state, draws the filled style with text in the scheme
     * colour, and tells the fragment to use the wider range.
     */
    private void selectThreeDays() {
        isThreeDaysSelected = true;
        thriDays.setBackgroundResource(R.drawable.round_white);
        if (mCurrentToursFragment == 1)
            thriDays.setTextColor(getResources().getColor(R.color.zalrorio_blue));
        else
            thriDays.setTextColor(getResources().getColor(R.color.zalrorio_orange));

        mFragment.selectThreeDays(true);

    }

    /**
     * Turns the toggle off: it stores the state, draws the outlined style with white text, and
     * tells the fragment to drop the range.
     */
    private void unSelectThreeDays() {
        isThreeDaysSelected = false;
        thriDays.setBackgroundResource(R.drawable.frame_white_corners);
        thriDays.setTextColor(Color.WHITE);
        mFragment.selectThreeDays(false);
    }

    private void initActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        /* но можно и создать кастомный вид шапки, например, такой:*/
        LayoutInflater inflater = LayoutInflater.from(this);
        mCustomView = inflater.inflate(R.layout.action_bar_back, null);

        thriDays = (TextView) mCustomView.findViewById(R.id.tv_three_days);
        thriDays.setVisibility(View.VISIBLE);
        thriDays.setTypeface(UIManager.ROBOTO_REGULAR);

        // The intent must carry TOUR_CRITERIA, and both the criteria and its city are dereferenced
        // without checks.
        TourCriteria criteria = getIntent().getExtras().getParcelable("TOUR_CRITERIA");

        // The label depends only on the city's days range: 3 gives "± 3 дня", and any other value,
        // such as 5 or 0, gives "± 5 дней".
        if (criteria.getCity().getDaysRange() == 3)
            thriDays.setText("± 3 дня");
        else
            thriDays.setText("± 5 дней");

        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike system back, this button finishes without asking the fragment to set a
                // result.
                if (mFragment != null)
                    finish();
            }
        });

        // Day count of the criteria's check-in range, as computed by UIManager.
        int days = UIManager.getDateRangeInDays(criteria.getCheckinDateRangeFrom(),
                criteria.getCheckinDateRangeTo());

        // The toggle starts on only when that count exceeds 3. A count of 7 selects it; a count of
        // 3 or less leaves it off. Either path also updates the fragment.
        if (days > 3)
            selectThreeDays();
        else
            unSelectThreeDays();

        thriDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isThreeDaysSelected)
                    unSelectThreeDays();
                else
                    selectThreeDays();
            }
        });

        // The select button is hidden on this screen; its listener would hand the result over
        // through the fragment.
        mCustomView.findViewById(R.id.tv_select).setVisibility(View.GONE);
        mCustomView.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.setResult();
            }
        });

        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        this.getSupportActionBar().setCustomView(mCustomView);

         /* сообщаем шапке, что вместо стандартного шаблона используем кастомный*/
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        Toolbar parent =(Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }

}
