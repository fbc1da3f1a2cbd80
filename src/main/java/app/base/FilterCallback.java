package app.base;

import java.util.ArrayList;

/**
 * Callback interface for filter selection events.
 */
public interface FilterCallback {
    /**
     * stars is a raw ArrayList; prices and passengers are plain ints.
     */
    void onFiltersApplied(int minPrice, int maxPrice, int passengers, ArrayList stars);
}
