package app.base;

import ru.zalrorio.app.dataclasses.TourCriteria;

/**
 * Callback interface for search criteria changes.
 */
public interface CriteriaCallback {
    /**
     * Passes the whole TourCriteria object rather than only the changed field.
     */
    void onCriteriaChanged(TourCriteria criteria);
}
