package app.hotel.state;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * Both raw lists start empty and non-null; element types are unchecked.
 */
public class SearchFilters extends ViewModel {

    public ArrayList selectedHotels = new ArrayList<>();
    public ArrayList selectedTours = new ArrayList<>();
}
