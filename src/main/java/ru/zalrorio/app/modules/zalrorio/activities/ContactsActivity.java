/*
 * Shows the contacts screen. After an analytics screen view, it adds a new ContactsFragment to the
 * container and builds a custom action bar with a back button, a map button and a hidden phone
 * button. The map button delegates to the fragment, so choiseFragment must run before any tap; it
 * does, since it precedes initActionBar. Other code can toggle the map button through
 * setVisiblityMap once the bar exists. On API 21 and later the status bar is dark blue.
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
import ru.zalrorio.app.modules.zalrorio.fragments.ContactsFragment;

public class ContactsActivity extends BaseAppCompatActivity {
    public int mCurrentToursFragment;
    /**
     * Set in choiseFragment and read by the map button's listener.
     */
    private ContactsFragment mFragment;
    private View mCustomView;
    private TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Tracker t = ((ZalrorioApplication)getApplication()).getTracker();
        t.setScreenName("contacts");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        UIManager.loadFonts(this);
        choiseFragment();
        initActionBar();

        // The window flags and the status bar color below require API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    protected void choiseFragment() {
        mFragment = new ContactsFragment();
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    /**
     * Works only after initActionBar has assigned mCustomView. True shows the map button, and
     * false removes it from the layout with GONE rather than leaving blank space.
     */
    public void setVisiblityMap(boolean show){
        if (show) mCustomView.findViewById(R.id.iv_map).setVisibility(View.VISIBLE);
        else mCustomView.findViewById(R.id.iv_map).setVisibility(View.GONE);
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
        // The phone button starts hidden, though it still receives a listener that places the call
        // through UIManager.
        mCustomView.findViewById(R.id.iv_phone).setVisibility(View.GONE);
        mCustomView.findViewById(R.id.iv_phone)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIManager.call(ContactsActivity.this);
                    }
                });
        mCustomView.findViewById(R.id.iv_map).setVisibility(View.VISIBLE);
        mCustomView.findViewById(R.id.iv_map)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delegates map launching to the fragment created in choiseFragment.
                        mFragment.startMapActivity(0);
                    }
                });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.contacts));

        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);



        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Only after setCustomView does the custom view have a Toolbar parent, whose insets are
        // zeroed so the bar fills its full width.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }
}
