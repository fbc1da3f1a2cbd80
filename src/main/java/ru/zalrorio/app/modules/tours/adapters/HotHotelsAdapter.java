package ru.zalrorio.app.modules.tours.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;

/** The hotels of the hot tours, in the rows of the search results (SearcHotelsAdapter). */
public class HotHotelsAdapter extends SearcHotelsAdapter {
    public HotHotelsAdapter(AppCompatActivity activity, ArrayList<BaseObject> hotels, TourCriteria criteria, Fragment screen, boolean isSolmeriaActive) {
        super(activity, hotels, criteria, screen, isSolmeriaActive);
    }
}
