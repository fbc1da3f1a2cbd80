package ru.zalrorio.app.modules.filters.activities;

import androidx.fragment.app.Fragment;

import app.filter2.VariantSelectionFragment;
import ru.zalrorio.app.activities.FragmentContainerActivity;

/**
 * Picks some of the VARIANTS (tour operators for TYPE 10, meals otherwise) on the hotel page; the fragment
 * returns the chosen indices as SELECTED_VARIANTS.
 */
public class HotelFilterActivity extends FragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new VariantSelectionFragment();
    }
}
