package app.hotel.state;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * Both raw lists start empty and non-null; element types are unchecked.
 */
public class SearchFilters extends ViewModel {

    public ArrayList selectedHotels = new ArrayList<>();
    public ArrayList selectedTours = new ArrayList<>();
    /** The photos the tour page shows (the tour's, then the hotel's), and the tour's own. */
    public ArrayList photos = new ArrayList<>();
    public ArrayList tourPhotos = new ArrayList<>();
}
