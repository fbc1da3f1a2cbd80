package app.base;

import ru.zalrorio.app.dataclasses.Tour;

/**
 * Callback interface for tour events.
 */
public interface TourCallback {
    /**
     * Called with the Tour that was clicked; no position is passed.
     */
    void onTourClicked(Tour tour);
}
