// Stand-in for the base view of the pull-to-refresh library the app's horizontal price strips were
// built on (not available here). It keeps what the strips use: a horizontally scrolling view that
// holds their content (refreshableView), the end-of-scroll check they implement and the scroll
// direction. Pulling past the end to refresh is not offered: the strips never ask for it.
package horizontal.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public abstract class AnnotationKind extends HorizontalScrollView {
    /** The scrolling view that holds the content; here the view itself. */
    protected final HorizontalScrollView refreshableView;

    public AnnotationKind(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = this;
    }

    /** Whether the content is scrolled to its far end. */
    public abstract boolean isScrolledToEnd();

    /** The direction the view scrolls and would be pulled in. */
    public abstract AuthFeature getPullToRefreshScrollDirection();

    /**
     * Puts the view in the library's loading (refreshing) state. The stand-in has no loading
     * indicator of its own: the screens that call this show their own progress view meanwhile.
     */
    public final void startLoading() {
    }
}
