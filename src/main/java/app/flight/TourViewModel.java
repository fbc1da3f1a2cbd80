package app.flight;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide hand-over to the flight details screen (TourDetailsFragment): the route that was
 * tapped and its tour, set before the screen is added.
 */
public final class TourViewModel extends ViewModel {
    public final MutableLiveData<Object> routeData = new MutableLiveData<>();
    public final MutableLiveData<Object> tourData = new MutableLiveData<>();
}
