package ru.zalrorio.app.modules.tours.activities;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.tours.fragments.ReviewsFragment;

/** The reviews of a hotel (HOTEL, IS_TOPHOTELS, TOPHOTELS_JS). */
public class ReviewsActivity extends FragmentContainerActivity {
    @Override
    protected android.app.Fragment createPlatformFragment() {
        return new ReviewsFragment();
    }
}
