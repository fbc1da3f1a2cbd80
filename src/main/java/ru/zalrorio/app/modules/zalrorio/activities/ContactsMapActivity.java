/*
 * Hosts a ContactsMapFragment under a custom action bar with a back button and the contacts title,
 * and its phone and map buttons hidden. Unlike the sibling screens, it sends no analytics screen
 * view. onCreate sets the container layout, adds the fragment, builds the bar, and on API 21 and
 * later tints the status bar dark blue.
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

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.zalrorio.fragments.ContactsMapFragment;

public class ContactsMapActivity extends BaseAppCompatActivity {
    public int mCurrentToursFragment;
    private ContactsMapFragment mFragment;
    private View mCustomView;
    private TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        choiseFragment();
        // Fonts are loaded just before this, because the title typeface comes from
        // UIManager.ROBOTO_MEDIUM.
        initActionBar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Drawing system bar backgrounds and dropping translucency are both needed for the
            // color below to show.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    protected void choiseFragment() {
        mFragment = new ContactsMapFragment();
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
        // Both action buttons are hidden here and no listeners are attached to them, so this
        // screen offers back navigation but no call or map action.
        mCustomView.findViewById(R.id.iv_phone).setVisibility(View.GONE);
        mCustomView.findViewById(R.id.iv_map).setVisibility(View.GONE);
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tv_title);
        // Reuses the contacts string as the title.
        mTvTitle.setText(getString(R.string.contacts));

        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);



        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Zeroed insets on the hosting Toolbar let the custom view use the bar's full width; the
        // parent exists only after setCustomView.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }
}
