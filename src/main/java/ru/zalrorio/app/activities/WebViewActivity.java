/*
 * Hosts a WebViewFragment under a custom toolbar whose title comes from the launching intent. From
 * onCreate onward, back presses are routed to the fragment instead of closing the activity
 * directly.
 */
package ru.zalrorio.app.activities;

import app.bridge.BaseActivity;
import app.bridge.DialogClickListener;

import app.booking.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

import app.hotel.WebViewFragment;

public class WebViewActivity extends BaseActivity {

    public WebViewFragment webFragment;
    public View toolbarView;
    public TextView titleView;

    @Override
    public final void onBackPressed() {
        // webFragment is set in onCreate, so once the activity is created, back navigation is
        // decided by the fragment's goBackOrFinish.
        if (webFragment != null) {
            webFragment.goBackOrFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UIManager.setupActivity(this);

        webFragment = new WebViewFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
        beginTransaction.add(R.id.content_frame, webFragment, null);
        // commitNow attaches the fragment synchronously, before the toolbar is built.
        beginTransaction.commitNow();

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        toolbarView = inflater.inflate(R.layout.include_toolbar_tp, null);
        toolbarView.findViewById(R.id.buttonLeft).setVisibility(View.VISIBLE);
        toolbarView.findViewById(R.id.buttonLeft).setOnClickListener(new DialogClickListener(0, this));

        titleView = (TextView) toolbarView.findViewById(R.id.title);
        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this line throws; if the ACTIVITY_TITLE key is missing, getString returns null.
        titleView.setText(getIntent().getExtras().getString("ACTIVITY_TITLE"));
        titleView.setTypeface(UIManager.defaultTypeface);

        getSupportActionBar().setCustomView(toolbarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // This must come after setCustomView, because only then does toolbarView sit inside the
        // action bar's Toolbar, which the cast assumes.
        Toolbar toolbar = (Toolbar) toolbarView.getParent();

        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Converts 60 dp to pixels and truncates the result; a density of 2.75 gives 165 px and a
        // density of 1.5 gives 90 px.
        params.height = (int) (60 * getResources().getDisplayMetrics().density);
        toolbar.setContentInsetsAbsolute(0, 0);

        final Window window = getWindow();
        // The window must draw system bar backgrounds and must not have a translucent status bar
        // for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.new_blue));
    }
}
