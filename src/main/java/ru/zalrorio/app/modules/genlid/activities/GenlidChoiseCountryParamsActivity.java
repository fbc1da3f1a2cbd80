/*
 * Hosts the country parameters fragment in a container under a custom back action bar, logged as
 * step 2.1 of the GenLead long form. onCreate logs the event, loads fonts, adds the fragment, then
 * builds the action bar, whose title view must exist before setActionBarTitle runs, and reads
 * CURRENT_FRAGMENT from the launching intent. On API 21 and newer the status bar is drawn in the
 * app's dark blue. The done button is hidden, so the back button, which finishes the activity, is
 * the bar's only visible action.
 */
package ru.zalrorio.app.modules.genlid.activities;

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
import ru.zalrorio.app.modules.genlid.fragments.GenlidChoiseCounryParamsFragment;

public class GenlidChoiseCountryParamsActivity extends BaseAppCompatActivity {

    private GenlidChoiseCounryParamsFragment mFragment;
    private View mCustomView;

    /**
     * Copied from the CURRENT_FRAGMENT extra in onCreate; 0 when the extra is absent but the
     * extras bundle exists.
     */
    public  int mCurrentToursFragment = 0;

    private TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        Tracker tracker = ((ZalrorioApplication) getApplication()).getTracker();
        tracker.send(new HitBuilders.EventBuilder().setCategory("GenLead")
                .setAction("uncertainty button click")
                .setLabel("long form step 2.1")
                .build());

        UIManager.loadFonts(this);

        // Runs before initActionBar, so mFragment is set by the time the back listener checks it.
        choiseFragment();
        initActionBar();

        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");
        // Must follow initActionBar, which assigns mTvTitle.
        setActionBarTitle("Куда хотите поехать?");

        // Greater than 20 means API 21 or newer, where Window.setStatusBarColor exists; the
        // translucent flag is cleared so the color shows.
        if(Build.VERSION.SDK_INT > 20){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

    public void setActionBarTitle(String actionBarTitle){
        mTvTitle.setText(actionBarTitle);
    }

    /**
     * Creates the fragment only once per activity instance, but adds it to the container on every
     * call.
     */
    protected void choiseFragment() {
        if(mFragment == null)
            mFragment = new GenlidChoiseCounryParamsFragment();

        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }

    //--- Init Actionbar -------------------------------------------------------------------------------------------------------------------------------------------

    private void initActionBar(){
        // dont set anything, just let ActionBar instance there
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // init ActionBar view
        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_back, null);

        // init back button
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFragment != null) finish();
            }
        });

        // init done button
        mCustomView.findViewById(R.id.tv_select).setVisibility(View.GONE);
        // The done button is hidden above yet still wired to finish, so making it visible would
        // close the screen just like the back button.
        mCustomView.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        ((TextView) mCustomView.findViewById(R.id.tv_select)).setTypeface(UIManager.ROBOTO_MEDIUM);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // After setCustomView the custom view sits inside the appcompat Toolbar; zero content
        // insets let it span the bar's full width.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }

}
