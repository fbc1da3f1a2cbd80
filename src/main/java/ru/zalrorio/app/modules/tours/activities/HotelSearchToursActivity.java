package ru.zalrorio.app.modules.tours.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.hotel.HotelFragment;
import ru.zalrorio.app.activities.FragmentContainerActivity;

/**
 * The hotel page of a search (HOTEL, TOUR_CRITERIA, SERP_TYPE): app.hotel.HotelFragment, which has
 * its own header with a back button, so the action bar stays hidden.
 */
public class HotelSearchToursActivity extends FragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new HotelFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
