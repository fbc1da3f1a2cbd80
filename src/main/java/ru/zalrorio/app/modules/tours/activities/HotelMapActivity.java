/*
 * Shows one hotel on a map by giving the shared container activity a HotelMapFragment, a platform
 * rather than support-library fragment.
 */
package ru.zalrorio.app.modules.tours.activities;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.tours.fragments.HotelMapFragment;

/** A hotel on the map (HOTEL, ACTIVITY_TITLE). */
public class HotelMapActivity extends FragmentContainerActivity {
    @Override
    protected android.app.Fragment createPlatformFragment() {
        return new HotelMapFragment();
    }
}
