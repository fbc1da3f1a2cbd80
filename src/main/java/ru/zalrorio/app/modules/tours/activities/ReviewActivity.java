/*
 * Shows a single hotel review by giving the shared container activity a ReviewFragment, a platform
 * rather than support-library fragment.
 */
package ru.zalrorio.app.modules.tours.activities;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.tours.fragments.ReviewFragment;

/** One review of a hotel (REVIEW, HOTEL). */
public class ReviewActivity extends FragmentContainerActivity {
    @Override
    protected android.app.Fragment createPlatformFragment() {
        return new ReviewFragment();
    }
}
