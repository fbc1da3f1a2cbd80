package ru.zalrorio.app.modules.tours.activities;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.modules.tours.fragments.HotelHotToursFragmentNew;

/** A hotel of the hot tours with its tours (HOTEL, TOUR_CRITERIA, ACTIVITY_TITLE). */
public class HotelHotTourActivityNey extends HotelSearcToursActivityNew {
    @Override
    protected Fragment createFragment() {
        return new HotelHotToursFragmentNew();
    }
}
