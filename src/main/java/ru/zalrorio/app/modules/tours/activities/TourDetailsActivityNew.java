/*
 * Shows one tour of a hotel by giving the shared container activity a support-library
 * TourDetailsFragmentNew to host; the screen itself lives in that fragment.
 */
package ru.zalrorio.app.modules.tours.activities;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.tours.fragments.TourDetailsFragmentNew;

/** A tour of a hotel (HOTEL, TOUR, TOUR_CRITERIA). */
public class TourDetailsActivityNew extends FragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new TourDetailsFragmentNew();
    }
}
