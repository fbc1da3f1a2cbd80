package app.base;

import ru.zalrorio.app.widgets.ScrollViewExt;

/**
 * Callback interface for scroll events.
 */
public interface ScrollCallback {
    /**
     * Receives the ScrollViewExt itself rather than scroll offsets.
     */
    void onScrolled(ScrollViewExt scrollView);
}
