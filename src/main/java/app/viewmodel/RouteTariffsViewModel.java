package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide state of the tariffs pager (RouteTariffsFragment): the routes it shows and the
 * discount applied to their prices, kept across the fragment's recreation.
 */
public final class RouteTariffsViewModel extends ViewModel {
    public final MutableLiveData<Object> routes = new MutableLiveData<>();
    public final MutableLiveData<Integer> discount = new MutableLiveData<>();
}
