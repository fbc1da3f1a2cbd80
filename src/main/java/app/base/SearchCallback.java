/*
 * Four notifications: a chosen ResponseObject with its query, a tour id and name, a page's item
 * count, and selections per filter type.
 */
package app.base;

import java.util.ArrayList;

/**
 * Callback interface for search/tour selection events.
 */
public interface SearchCallback {
    void onDestinationChosen(ResponseObject item, String query);
    void onTourSelected(String tourId, String tourName);
    void onPageLoaded(int itemsCount, String query);
    void onFiltersUpdated(String filterType, ArrayList selections);
}
