package ru.zalrorio.app.modules.tours.activities;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.tours.fragments.SearchToursFragment;

/** The hotels found for a tour search (TOUR_CRITERIA, ACTIVITY_TITLE). */
public class SearchToursActivity extends FragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new SearchToursFragment();
    }
}
