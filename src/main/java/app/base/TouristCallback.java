package app.base;

import ru.zalrorio.app.dataclasses.Tourist;

/**
 * Callback interface for tourist changes.
 */
public interface TouristCallback {
    /**
     * Receives the Tourist that changed; no description of the change is supplied.
     */
    void onTouristChanged(Tourist tourist);
}
