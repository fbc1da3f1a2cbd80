/*
 * Shows a country-picking fragment under a custom action bar that has a back button and a visa
 * toggle, coloured by the tours mode in the launch intent. onCreate logs a screen view, creates
 * and adds the fragment, builds the header, then applies the colours for the CURRENT_FRAGMENT mode
 * and the ACTIVITY_TITLE text. A tap on the visa toggle first tells the fragment to switch its
 * visa mode, then restyles the toggle. The isVisa flag and the fragment's own mode change together
 * on each tap, so they stay in step only if nothing else changes either one.
 */
package ru.zalrorio.app.modules.search.activities;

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
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.fragments.SelectCountryFragmentNew;

public class SelectCountryActivity extends BaseAppCompatActivity {

    private View mCustomView;
    public int mCurrentToursFragment;

    private TextView mTvTitle;
    /**
     * Visa toggle in the shared header layout; only this screen makes it visible.
     */
    private TextView mTvVisa;

    private SelectCountryFragmentNew mFragment;

    /**
     * True while the toggle shows the outlined style, meaning the next tap fills it; it starts
     * true and flips on every tap.
     */
    private boolean isVisa = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // Get tracker.
        Tracker t = ((ZalrorioApplication) getApplication()).getTracker();
        // Set screen name.
        t.setScreenName("countries");
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        UIManager.loadFonts(this);

        // The fragment must exist before initActionBar attaches the visa listener, which calls
        // mFragment.
        choiseFragment();
        initActionBar();

        // Reads the extras with no fallback, so the launching intent must carry them. A missing
        // CURRENT_FRAGMENT key gives 0, which selects orange.
        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");

        if (mCurrentToursFragment != 1)
            setActionBarColor(R.color.zalrorio_orange);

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

        // The header title is whatever string the caller passes as ACTIVITY_TITLE.
        setActionBarTitle(getIntent().getExtras().getString("ACTIVITY_TITLE"));

    }

    public void setActionBarColor(int resColor) {
        mCustomView.setBackgroundResource(resColor);
    }

    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    protected void choiseFragment() {
        // The fragment is created only once per activity instance; later calls add the same
        // instance.
        if (mFragment == null)
            mFragment = new SelectCountryFragmentNew();
        getFragmentManager().beginTransaction()
                .add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        /* но можно и создать кастомный вид шапки, например, такой:*/
        LayoutInflater inflater = LayoutInflater.from(this);
        mCustomView = inflater.inflate(R.layout.action_bar_back, null);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        mTvVisa = (TextView) mCustomView.findViewById(R.id.tv_visa);
        mTvVisa.setVisibility(View.VISIBLE);
        mTvVisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment changes its mode first, then changeVisa restyles the button to
                // match.
                mFragment.changeVisaMode();
                changeVisa();
            }
        });
        mTvVisa.setTypeface(UIManager.ROBOTO_MEDIUM);

        this.getSupportActionBar().setCustomView(mCustomView);

         /* сообщаем шапке, что вместо стандартного шаблона используем кастомный*/
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        Toolbar parent =(Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }

    /**
     * Switches the toggle between a filled look (round white background, text in the scheme
     * colour) and an outlined look (white frame, white text), keyed on the state before the tap.
     * Example: on the first tap isVisa is true, so the button becomes filled, and isVisa becomes
     * false.
     */
    private void changeVisa() {
        if (isVisa) {
            mTvVisa.setBackgroundResource(R.drawable.round_white);
            // Filled text uses blue in mode 1 and orange otherwise, so it stands out against the
            // header colour.
            if (mCurrentToursFragment == 1)
                mTvVisa.setTextColor(getResources().getColor(R.color.zalrorio_blue));
            else
                mTvVisa.setTextColor(getResources().getColor(R.color.zalrorio_orange));
        } else {
            mTvVisa.setBackgroundResource(R.drawable.frame_white_corners);
            mTvVisa.setTextColor(getResources().getColor(android.R.color.white));
        }
        // The flip comes after styling, so the branch above always reflects the state before the
        // tap.
        isVisa = !isVisa;
    }

}
