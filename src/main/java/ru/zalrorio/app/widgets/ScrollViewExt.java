package ru.zalrorio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.base.ScrollCallback;
import ru.zalrorio.app.interfaces.ScrollViewListener;

/**
 * ScrollView that reports every change of its scroll position to one listener: the screens'
 * ScrollCallback (which reads the offsets from the view) or the older ScrollViewListener (which
 * gets them passed). Setting one replaces the other.
 */
public class ScrollViewExt extends ScrollView {
    private ScrollCallback scrollCallback;
    private ScrollViewListener scrollViewListener;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollCallback callback) {
        this.scrollCallback = callback;
        this.scrollViewListener = null;
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
        this.scrollCallback = null;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(this);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    /**
     * Reports the current position to the listener as a scroll would; the screens call it once
     * their content has been laid out, so that what follows the scroll position matches it.
     */
    public void complete() {
        if (scrollCallback != null) {
            scrollCallback.onScrolled(this);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, getScrollX(), getScrollY(), getScrollX(), getScrollY());
        }
    }
}
