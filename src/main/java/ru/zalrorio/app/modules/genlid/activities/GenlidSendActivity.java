/*
 * Hosts a contact-details form screen. On creation it logs a screen view to the application's
 * analytics tracker, loads shared fonts and places a GenlidSendFragment into the layout's
 * container. It then replaces the support action bar content with a custom title bar whose back
 * button closes the activity, and on API 21 and above it also colours the status bar.
 */
package ru.zalrorio.app.modules.genlid.activities;

import android.app.Fragment;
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
import ru.zalrorio.app.modules.genlid.fragments.GenlidSendFragment;

public class GenlidSendActivity extends BaseAppCompatActivity {

    private TextView mTvTitle;
    private View mCustomView;
    private Fragment mFragment;

    public int mCurrentToursFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because the fragment transaction below targets
        // R.id.container inside it.
        setContentView(R.layout.activity_container);

        Tracker t = ((ZalrorioApplication) getApplication()).getTracker();
        t.setScreenName("GenlidOrder");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // This runs before initActionBar, which reads UIManager.ROBOTO_MEDIUM for the title.
        UIManager.loadFonts(this);

        choiseFragment();

        initActionBar();

        // setStatusBarColor exists only from API 21. Both flag changes are needed for the colour
        // to show: system bar backgrounds must be drawn and translucent status must be cleared.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    /**
     * This is protected, so a subclass can override it to place a different fragment. The fragment
     * is added into the container, not swapped in with replace.
     */
    protected void choiseFragment() {
        mFragment = new GenlidSendFragment();

        getFragmentManager().beginTransaction()
                .add(R.id.container, mFragment)
                .commit();
    }

    private void initActionBar()
    {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        mCustomView = inflater.inflate(R.layout.action_bar_zalrorio, null);
        mCustomView.findViewById(R.id.btn_back_title).setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.btn_back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tv_title);
        mTvTitle.setText("Контактные данные");
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Once setCustomView has run, the custom view's parent is the support Toolbar. Zeroing its
        // content insets lets the custom bar span the full width. The cast must come after
        // setCustomView, because before that call the view has no parent.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }
}
