package app.tour.search;

import android.view.View;

import app.base.TouristCallback;
import app.checkout2.RailwayCheckoutFragment;
import ru.zalrorio.app.dataclasses.Tourist;

/**
 * The saved tourist picked in the document dialog of the railway checkout: it is copied into the
 * form view the dialog was opened for (the form at the fragment's routeIndex).
 */
public final class RequestData implements TouristCallback {
    public final RailwayCheckoutFragment fragment;
    public final View view;

    public RequestData(RailwayCheckoutFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onTouristChanged(Tourist tourist) {
        fragment.fillTouristFields(view, tourist, fragment.routeIndex);
    }
}
