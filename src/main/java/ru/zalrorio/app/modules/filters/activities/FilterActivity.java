/*
 * Hosts a single filter screen chosen by the integer extra FRAGMENT_TYPE. onCreate reads the extra
 * and adds the matching filter fragment to the container. It then builds a custom action bar with
 * a back button and a title, tints the status bar, and finally shows the ACTIVITY_TITLE extra as
 * the title. setActionBarTitle works only after initActionBar has stored the title view.
 */
package ru.zalrorio.app.modules.filters.activities;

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
import ru.zalrorio.app.modules.filters.fragments.BaseFilterFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterAttributesFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterHotelClassFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterMealFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterNightsFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterPriceFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterRatingFragment;

public class FilterActivity extends BaseAppCompatActivity {

    /**
     * Integer code from the launching intent that picks the fragment; choiseFragment maps the
     * values 1 to 6.
     */
    private int mFragmentType;
    private BaseFilterFragment mFragment;
    private View mCustomView;
    /**
     * Title view inside the custom action bar; it stays null until initActionBar runs.
     */
    private TextView mTvTitle;

/* PUBLIC vv */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        mFragmentType = getIntent().getExtras().getInt("FRAGMENT_TYPE");

        // The fragment is added before the action bar is built, and the title is set last because
        // mTvTitle exists only after initActionBar.
        choiseFragment();
        initActionBar();

        // Status bar colouring needs API 21 or higher. System bar background drawing must be
        // enabled and translucent status cleared, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }

        setActionBarTitle(getIntent().getExtras().getString("ACTIVITY_TITLE"));
    }

    public void setActionBarTitle(String title){
        this.mTvTitle.setText(title);
    }

/* PUBLIC ^^ */

/* PROTECTED vv */

    protected void choiseFragment() {
        // Maps the code to a fragment: for example, FRAGMENT_TYPE 4 gives FilterNightsFragment and
        // 6 gives FilterPriceFragment.
        switch (mFragmentType) {
            case 1:
                mFragment = new FilterHotelClassFragment();
                break;
            case 2:
                mFragment = new FilterMealFragment();
                break;
            case 3:
                mFragment = new FilterAttributesFragment();
                break;
            case 4:
                mFragment = new FilterNightsFragment();
                break;
            case 5:
                mFragment = new FilterRatingFragment();
                break;
            case 6:
                mFragment = new FilterPriceFragment();
                break;
            default:
                break;
        }
        // Uses the platform fragment manager and adds the fragment into the container view from
        // activity_container.
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }
/* PROTECTED ^^ */

/* PRIVATE vv */
	private void initActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated with no parent; the action bar attaches it in setCustomView below.
        mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_back, null);

        mCustomView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom view has a Toolbar parent only after setCustomView, so this cast must stay
        // below that call. Zero insets let the custom view span the full width of the bar.
        Toolbar parent = (Toolbar) mCustomView.getParent();
        parent.setContentInsetsAbsolute(0,0);
	}

/* PRIVATE ^^ */

}
