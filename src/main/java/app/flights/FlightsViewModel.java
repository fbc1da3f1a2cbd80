package app.flights;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide state that a tour or checkout screen shares with the flights dialog
 * (TourFlightsFilterDialog): the tours, the hotel and the search criteria, whether the search has
 * finished (loadIncremental) and when it was started (requestTime, in ms).
 */
public final class FlightsViewModel extends ViewModel {
    public final MutableLiveData<Object> loadIncremental = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Object> requestTime = new MutableLiveData<>(0L);
    public final MutableLiveData<Object> tours = new MutableLiveData<>();
    public final MutableLiveData<Object> hotel = new MutableLiveData<>();
    public final MutableLiveData<Object> criteria = new MutableLiveData<>();
}
