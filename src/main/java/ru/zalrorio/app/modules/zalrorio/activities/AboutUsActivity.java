/*
 * Presents the about-us screen inside a generic container layout. onCreate records an analytics
 * screen view, hosts a new AboutUsFragment in the container, and swaps the default action bar for
 * a custom bar with a back button and a localized title. On API 21 and later the status bar is
 * painted dark blue. The steps run in a fixed order: the layout comes before the fragment that
 * targets its container, and fonts are loaded before the bar reads UIManager.ROBOTO_MEDIUM.
 */
package ru.zalrorio.app.modules.zalrorio.activities;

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
import ru.zalrorio.app.modules.zalrorio.fragments.AboutUsFragment;

public class AboutUsActivity extends BaseAppCompatActivity {
    public int mCurrentToursFragment;
    private AboutUsFragment mFragment;
    private View mCustomView;
    private TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Tracker t = ((ZalrorioApplication)getApplication()).getTracker();
        t.setScreenName("about us");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        UIManager.loadFonts(this);
        choiseFragment();
        initActionBar();

        // setStatusBarColor exists only from API 21, and it takes effect only once the window
        // draws its own bar background and the translucent status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    protected void choiseFragment() {
        mFragment = new AboutUsFragment();
        // The commit is scheduled rather than run at once, so the fragment attaches after onCreate
        // returns.
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mCustomView = LayoutInflater.from(this)
                .inflate(R.layout.action_bar_zalrorio, null);
        mCustomView.findViewById(R.id.btn_back_title).setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.btn_back_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.about_us));

        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);



        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom view has a parent only after setCustomView; zeroing that Toolbar's content
        // insets lets the bar span its full width.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }
}
