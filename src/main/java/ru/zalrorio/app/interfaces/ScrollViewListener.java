package ru.zalrorio.app.interfaces;

import ru.zalrorio.app.widgets.ScrollViewExt;

/**
 * Hears the scroll position of a ScrollViewExt: the new and the previous offsets.
 */
public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY);
}
