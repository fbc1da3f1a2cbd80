/*
 * Shows an alternative date-picking fragment under a custom header with a back button, opening
 * with a custom slide animation. onCreate logs the same screen name as the other date screen,
 * creates and adds the fragment, builds the header, then colours it from the CURRENT_FRAGMENT mode
 * and sets the ACTIVITY_TITLE text. The header has no range toggle, and its select button is
 * hidden.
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
import ru.zalrorio.app.modules.search.fragments.SelectDateBFragment;

public class SelectDateBActivity extends BaseAppCompatActivity {

    private View mCustomView;
    public int mCurrentToursFragment;

    private TextView mTvTitle;

    private SelectDateBFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Sets the transition for this activity's opening: activity_in animates this screen in,
        // and activity_down_out animates the previous one out.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_down_out);

        // Get tracker.
        Tracker t = ((ZalrorioApplication) getApplication()).getTracker();
        // Set screen name.
        t.setScreenName("DepartureDate");
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());


        UIManager.loadFonts(this);

        // Creates the fragment before the header, so the back button's null check sees it.
        choiseFragment();
        initActionBar();

        // The intent must carry extras; a missing key gives 0, which selects orange.
        mCurrentToursFragment = getIntent().getExtras().getInt("CURRENT_FRAGMENT");

        // Both branches set a header colour, so mode 1 gets blue explicitly.
        if (mCurrentToursFragment != 1)
            mCustomView.setBackgroundResource(R.color.zalrorio_orange);
        else
            mCustomView.setBackgroundResource(R.color.zalrorio_blue);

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

        // The title comes from the caller's ACTIVITY_TITLE extra.
        setActionBarTitle(getIntent().getExtras().getString("ACTIVITY_TITLE"));

    }

    public void setActionBarTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Creates the fragment once per activity instance and adds it to the container.
     */
    protected void choiseFragment() {
        if (mFragment == null)
            mFragment = new SelectDateBFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.container, mFragment).commit();
    }

    private void initActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        /* но можно и создать кастомный вид шапки, например, такой:*/
        LayoutInflater inflater = LayoutInflater.from(this);
        mCustomView = inflater.inflate(R.layout.action_bar_back, null);
        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button finishes only when the fragment exists; system back is
                // not overridden here.
                if (mFragment != null)
                    finish();
            }
        });

        // The select button in the shared layout is hidden, and this screen attaches no listener
        // to it.
        mCustomView.findViewById(R.id.tv_select).setVisibility(View.GONE);

        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        this.getSupportActionBar().setCustomView(mCustomView);

         /* сообщаем шапке, что вместо стандартного шаблона используем кастомный*/
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        Toolbar parent =(Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }

}
