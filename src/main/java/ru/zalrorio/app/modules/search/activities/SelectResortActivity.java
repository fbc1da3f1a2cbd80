/*
 * Hosts the resort and country picker with the same container layout and custom back bar as the
 * tourist-group screen, and logs a "Resorts" screen view. Here the status bar is always dark blue
 * and the bar color is never changed. The system back key is handed to the fragment's setResult
 * instead of closing the activity. The "CURRENT_FRAGMENT" extra is stored in a public field and
 * "ACTIVITY_TITLE" becomes the bar title, so the starting intent must carry both extras.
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
import ru.zalrorio.app.modules.search.fragments.SelectResortFragment;

/**
 * Select resort and country activity
 */
public class SelectResortActivity extends BaseAppCompatActivity {
    private TextView mTvTitle;
    private View mCustomView;
    private SelectResortFragment mFragment;
    public int mCurrentToursFragment;
    private boolean isVisa = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_container);

        Tracker t = ((ZalrorioApplication) getApplication()).getTracker();
        t.setScreenName("Resorts");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        UIManager.loadFonts(this);
        choiseFragment();
        // initActionBar creates mTvTitle, so it must run before the setActionBarTitle call just
        // below.
        initActionBar();
        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");
        setActionBarTitle(getIntent().getExtras().getString("ACTIVITY_TITLE"));

        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    /**
     * super is not called, so the back key does not finish the activity here; whether the screen
     * closes depends on the fragment's setResult.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null)
            mFragment.setResult();
    }

    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Show resort fragment
     */
    protected void choiseFragment() {
        // An existing fragment is kept instead of creating a second one; on a fresh activity the
        // field is null, so each onCreate makes a new fragment.
        if (mFragment == null)
            mFragment = new SelectResortFragment();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_back, null);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish runs only once a fragment exists, and choiseFragment creates one before
                // this listener is set.
                if (mFragment != null)
                    finish();
            }
        });
        // Hidden from the start, so the listener below fires only if the view is made visible
        // elsewhere.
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
        // Zero insets remove the Toolbar's start padding so the custom view fills the bar; this
        // relies on the custom view's parent being a Toolbar.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }
}
