package ru.zalrorio.app.modules.filters.activities;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.filters.fragments.SortingFragment;

/** Picks the sort order of the search results; the fragment returns it as SORTING_TYPE. */
public class SortingActivity extends FragmentContainerActivity {
    @Override
    protected android.app.Fragment createPlatformFragment() {
        return new SortingFragment();
    }

    @Override
    protected String title() {
        return "Сортировка";
    }
}
