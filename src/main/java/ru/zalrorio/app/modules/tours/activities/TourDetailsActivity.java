/*
 * Hosts a tour page. onCreate puts a RailwayTourFragment into content_frame when SERP_TYPE is 2,
 * and a TourPageFragment otherwise. On every onStart the activity's intent is replaced by a copy
 * that keeps only String, Integer, Boolean and Long extras and drops five listed keys. Anything
 * calling getIntent() after that point sees only the reduced set. Back press reports
 * RESULT_CANCELED with an empty result intent.
 */
package ru.zalrorio.app.modules.tours.activities;

import app.bridge.BaseActivity;

import app.booking.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.hotel.TourPageFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class TourDetailsActivity extends BaseActivity {

    /* Our hotel details fragment */
    public TourPageFragment detailsFragment;

    @Override
    public final void onStart() {
        super.onStart();

        /* Replace the intent with one that keeps only the simple extras, without the listed keys */
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The new Intent carries no action or component; it only holds the filtered extras for
            // later getIntent() calls.
            Intent newIntent = new Intent();
            Bundle newBundle = new Bundle();

            Bundle oldBundle = getIntent().getExtras();
            for (String key : oldBundle.keySet()) {
                // These keys are dropped whatever their value type, even if they hold a plain
                // String or number.
                if (!key.equals("TOURS") && !key.equals("HOTEL") && !key.equals("TOUR_CRITERIA")
                        && !key.equals("TOPHOTELS_REVIEWS_INFO") && !key.equals("HOTEL_OFFERS")) {
                    // Values of any other type, such as a Double, a Parcelable or a list, are not
                    // copied and are lost from the intent.
                    Object obj = oldBundle.get(key);
                    // The four checks are separate ifs, but the boxed types are unrelated, so each
                    // value matches at most one of them.
                    if (obj instanceof String) {
                        String str = (String) obj;
                        newBundle.putString(key, str);
                    }
                    if (obj instanceof Integer) {
                        Integer integer = (Integer) obj;
                        newBundle.putInt(key, integer);
                    }
                    if (obj instanceof Boolean) {
                        Boolean bool = (Boolean) obj;
                        newBundle.putBoolean(key, bool);
                    }
                    if (obj instanceof Long) {
                        Long longer = (Long) obj;
                        newBundle.putLong(key, longer);
                    }
                }
            }
            newIntent.putExtras(newBundle);
            // This runs again on each onStart. A second pass over an already filtered intent keeps
            // the same extras.
            setIntent(newIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558434);

        UIManager.prepareActivity(this);

        // A railway tour (SERP_TYPE 2, see HotelFragment.openRailwayTourDetail) opens the railway
        // tour page instead.
        if (getIntent().getIntExtra("SERP_TYPE", 0) == 2) {
            FragmentManager railwayMgr = getSupportFragmentManager();
            railwayMgr.beginTransaction().add(R.id.content_frame, new app.hotel.RailwayTourFragment(), null).commitNow();
            // Returning here leaves detailsFragment null for railway tours.
            return;
        }

        detailsFragment = new TourPageFragment();

        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.beginTransaction(mgr, mgr);
        transaction.add(R.id.content_frame, detailsFragment, null);
        transaction.commitNow();

    }

    @Override
    public final void onBackPressed() {
        // The result is RESULT_CANCELED with an empty Intent, so the caller receives no extras.
        setResult(Activity.RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

}
