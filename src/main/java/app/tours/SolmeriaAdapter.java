package app.tours;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;

/**
 * The results list after a price watch was set up from it (the subscription screen's GO_TO_SERP
 * result): the hotels of the watched search, each marked as watched.
 */
public class SolmeriaAdapter extends SerpFragment.HotelsAdapter {

    public SolmeriaAdapter(AppCompatActivity activity, ArrayList<BaseObject> hotels, TourCriteria criteria, Fragment screen) {
        super(activity, hotels, criteria, screen, true);
    }
}
