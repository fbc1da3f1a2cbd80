package ru.zalrorio.app.modules.tours.activities;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.tours.fragments.HotelsMapFragment;

/** The hotels of a search on the map (TOUR_CRITERIA, FRAGMENT_TYPE, ACTIVITY_TITLE). */
public class HotelsMapActivity extends FragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new HotelsMapFragment();
    }
}
