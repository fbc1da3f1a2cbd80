/*
 * Hosts the tourist-group picker: it logs a "TouristGroup" screen view, adds a
 * SelectPersonsFragmentNew into R.id.container, then builds a custom action bar with a back button
 * and a hidden select button that calls the fragment's setResult. The "CURRENT_FRAGMENT" extra
 * picks the colors: 1 keeps the default bar with a dark blue status bar, and any other value
 * paints the bar orange and the status bar dark orange. The "ACTIVITY_TITLE" extra becomes the bar
 * title.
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
import ru.zalrorio.app.modules.search.fragments.SelectPersonsFragmentNew;

//Select tourist group activity
public class SelectPersonsActivity extends BaseAppCompatActivity {
    private TextView mTvTitle;
    private View mCustomView;
    private SelectPersonsFragmentNew mFragment;
    public int mCurrentToursFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_container);

        // Replaces the default opening transition with these two animations for the switch into
        // this activity.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_down_out);

        Tracker t = ((ZalrorioApplication) getApplication()).getTracker();
        t.setScreenName("TouristGroup");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        UIManager.loadFonts(this);
        // initActionBar must run before setActionBarColor and setActionBarTitle below, because
        // both write to views it creates.
        choiseFragment();
        initActionBar();
        // getExtras returns null when the intent carries no extras, so callers must always send
        // this bundle; a missing key reads as 0, which takes the orange branch.
        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");
        if (mCurrentToursFragment != 1)
            setActionBarColor(R.color.zalrorio_orange);

        // Only on API 21 and up: the status bar color shows only when the window draws system bar
        // backgrounds and the translucent status flag is off.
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
     * resColor is a color resource id set as the background of the custom bar view, not a color
     * value.
     */
    public void setActionBarColor(int resColor) {
        mCustomView.setBackgroundResource(resColor);
    }


    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Show persons fragment
     */
    protected void choiseFragment() {
        mFragment = new SelectPersonsFragmentNew();
        // Uses the framework fragment manager; commit is asynchronous, so the fragment's views do
        // not exist yet when onCreate continues.
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Inflated without a parent; setCustomView below attaches it to the action bar.
        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_back, null);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The select button starts hidden, so its listener runs only if the view is shown later.
        mCustomView.findViewById(R.id.tv_select).setVisibility(View.GONE);
        mCustomView.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.setResult();
            }
        });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);
        ((TextView) mCustomView.findViewById(R.id.tv_select)).setTypeface(UIManager.ROBOTO_MEDIUM);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // After setCustomView the custom view's parent is the support Toolbar, and zeroing its
        // content insets lets the custom view span the full bar width; the cast throws if the
        // parent is anything else.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }
}
