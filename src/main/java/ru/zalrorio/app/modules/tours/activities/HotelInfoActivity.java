package ru.zalrorio.app.modules.tours.activities;

import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.modules.tours.fragments.HotelInfoFragment;

/** The description and facilities of a hotel (HOTEL, IS_ATTRIBUTES). */
public class HotelInfoActivity extends FragmentContainerActivity {
    @Override
    protected android.app.Fragment createPlatformFragment() {
        return new HotelInfoFragment();
    }
}
