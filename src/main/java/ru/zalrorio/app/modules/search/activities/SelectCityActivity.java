/*
 * Shows a city-picking fragment under a custom action bar that has a back button, coloured by the
 * tours mode passed in the launch intent. onCreate reports a screen view to the application's
 * analytics tracker, loads fonts, adds the fragment and builds the action bar. It then reads
 * CURRENT_FRAGMENT and picks the blue or orange header and status-bar colours from it.
 * initActionBar must run before setActionBarColor or setActionBarTitle, because both use views
 * that only it stores.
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
import ru.zalrorio.app.modules.search.fragments.SelectCityFragment;

public class SelectCityActivity extends BaseAppCompatActivity {

    private View mCustomView;
    /**
     * Tours mode from the launch intent: 1 selects the blue scheme, and any other value selects
     * orange.
     */
    public int mCurrentToursFragment;

    private TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // Get tracker.
        Tracker t = ((ZalrorioApplication) getApplication()).getTracker();
        // Set screen name.
        t.setScreenName("DepartureCities");
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());


        UIManager.loadFonts(this);

        // The action bar is built after the fragment is added and before the mode is read, so the
        // colour calls below find mCustomView already set.
        choiseFragment();
        initActionBar();

        // When there is no intent or no extras, the mode falls back to 1 (blue). When extras exist
        // but lack the key, Bundle.getInt returns 0, which takes the orange branch.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");
        } else
            mCurrentToursFragment = 1;

        // Only a non-1 mode sets a header background here; for mode 1 nothing is set.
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

        setActionBarTitle("Откуда");

    }

    public void setActionBarColor(int resColor) {
        mCustomView.setBackgroundResource(resColor);
    }

    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    protected void choiseFragment() {
        getFragmentManager().beginTransaction()
                .add(R.id.container, new SelectCityFragment()).commit();
    }

    private void initActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        /* но можно и создать кастомный вид шапки, например, такой:*/
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; the support action bar's Toolbar becomes its parent once it is
        // set as the custom view.
        mCustomView = inflater.inflate(R.layout.action_bar_back, null);
        // The back button simply finishes the activity and returns no result.
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        this.getSupportActionBar().setCustomView(mCustomView);

         /* сообщаем шапке, что вместо стандартного шаблона используем кастомный*/
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The parent is a Toolbar only after setCustomView and setDisplayShowCustomEnabled. Zero
        // content insets remove the toolbar's default start gap, so the custom header spans the
        // full width.
        Toolbar parent =(Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }
}
