/*
 * Picks one filter fragment from the FRAGMENT_TYPE extra, adds it to the container, then colours
 * the status bar on API 21 and above. It follows FilterActivity's flow but builds no custom action
 * bar and sets no title. Codes 1 and 2 use the hotel-class and meal fragments whose names end in
 * New, while codes 3 to 6 map to the same fragments as FilterActivity.
 */
package ru.zalrorio.app.modules.filters.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import ru.zalrorio.app.R;
import app.bridge.BaseFragment;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.filters.fragments.BaseFilterFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterAttributesFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterHotelClassFragmentNew;
import ru.zalrorio.app.modules.filters.fragments.FilterMealFragmentNew;
import ru.zalrorio.app.modules.filters.fragments.FilterNightsFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterPriceFragment;
import ru.zalrorio.app.modules.filters.fragments.FilterRatingFragment;

public class FiltterNewActivity extends BaseFragment {

    private int mFragmentType;
    private BaseFilterFragment mFragment;

/* PUBLIC vv */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        // Read before choiseFragment, which switches on this value.
        mFragmentType = getIntent().getExtras().getInt("FRAGMENT_TYPE");

        choiseFragment();

        // setStatusBarColor exists from API 21, hence the check; the two flag changes are what let
        // the colour show.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.zalrorio_dark_blue));
        }
    }

/* PUBLIC ^^ */

/* PROTECTED vv */

    protected void choiseFragment() {
        // Example: FRAGMENT_TYPE 1 yields FilterHotelClassFragmentNew here, where FilterActivity
        // would use FilterHotelClassFragment.
        switch (mFragmentType) {
            case 1:
                mFragment = new FilterHotelClassFragmentNew();
                break;
            case 2:
                mFragment = new FilterMealFragmentNew();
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
        getFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
    }
/* PROTECTED ^^ */


}
