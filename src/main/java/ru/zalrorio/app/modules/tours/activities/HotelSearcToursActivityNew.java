package ru.zalrorio.app.modules.tours.activities;

import android.view.View;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.FragmentContainerActivity;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.fragments.HotelSearchourFragmentNew;

/** A hotel found by a search with its tours and rooms (HOTEL, TOUR_CRITERIA, ACTIVITY_TITLE). */
public class HotelSearcToursActivityNew extends FragmentContainerActivity {

    @Override
    protected Fragment createFragment() {
        return new HotelSearchourFragmentNew();
    }

    @Override
    protected String title() {
        Hotel hotel = getIntent().getParcelableExtra("HOTEL");
        return hotel != null && hotel.getName() != null ? hotel.getName() : super.title();
    }

    /** The hint shown once when the rooms without flights are opened. */
    public void showSnack() {
        View root = findViewById(R.id.root_view);
        if (root != null) {
            UIManager.showSnackbar(root, "Только проживание: путешествие может обойтись вам дешевле, "
                    + "если забронировать отель и добраться до него самостоятельно.");
        }
    }

    /** The hint shown once when the list of tours is scrolled into view. */
    public void showTourSnack() {
        View root = findViewById(R.id.root_view);
        if (root != null) {
            UIManager.showSnackbar(root, getString(R.string.select_tour));
        }
    }
}
