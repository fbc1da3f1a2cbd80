/*
 * Hosts a ZalrorioFragment through the support fragment manager and colors its custom action bar
 * by the CURRENT_FRAGMENT extra. onCreate sends an analytics screen view, sets the container
 * layout, adds the fragment, builds a bar with a visible back button, and then reads the extra. A
 * value of 1 keeps the default bar color with a dark blue status bar. Any other value gives an
 * orange bar and, on API 21 and later, a dark orange status bar.
 */
package ru.zalrorio.app.modules.zalrorio.activities;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.zalrorio.fragments.ZalrorioFragment;

public class ZalrorioActivity extends BaseAppCompatActivity {
    /**
     * Holds the CURRENT_FRAGMENT extra; the value 1 selects the blue scheme, and anything else
     * selects orange.
     */
    public int mCurrentToursFragment;
    private ZalrorioFragment mFragment;
    private View mCustomView;
    float x = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracker t = ((ZalrorioApplication)getApplication()).getTracker();
        t.setScreenName("info");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        choiseFragment();
        initActionBar();
        // Expects the launching intent to carry extras; if the key is missing, getInt returns 0,
        // which picks the orange scheme.
        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");
        // Called after initActionBar because setActionBarColor writes to mCustomView.
        if (mCurrentToursFragment != 1)
            setActionBarColor(R.color.zalrorio_orange);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (mCurrentToursFragment != 1)
                window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_orange));
            else
                window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    /**
     * Takes a color resource id and sets it as the custom bar's background.
     */
    public void setActionBarColor(int resColor) {
        mCustomView.setBackgroundResource(resColor);
    }

    protected void choiseFragment() {
        mFragment = new ZalrorioFragment();
        // Unlike the sibling screens, this one uses the support fragment manager.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mCustomView = LayoutInflater.from(this)
                .inflate(R.layout.action_bar_zalrorio, null);
        mCustomView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }
}
