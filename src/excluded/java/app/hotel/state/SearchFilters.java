package app.hotel.state;

import androidx.lifecycle.c0_2;

import java.util.ArrayList;

/**
 * Both raw lists start empty and non-null; element types are unchecked.
 */
public class SearchFilters extends c0_2 {

    public ArrayList selectedHotels = new ArrayList<>();
    public ArrayList selectedTours = new ArrayList<>();
}
