package app.flights;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide input of the flight filters screen (FlightFiltersFragment), set by the flights
 * dialog before it opens the screen: every route on offer and the tours they belong to.
 */
public final class FiltersViewModel extends ViewModel {
    public final MutableLiveData<Object> routes = new MutableLiveData<>();
    public final MutableLiveData<Object> tours = new MutableLiveData<>();
}
