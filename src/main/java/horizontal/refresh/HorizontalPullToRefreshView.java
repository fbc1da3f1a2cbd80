/*
 * Horizontal variant of the pull-to-refresh view: it reports a horizontal scroll direction and
 * decides whether the content has reached its end from the first child's width and the current
 * horizontal scroll.
 */
package horizontal.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class HorizontalPullToRefreshView extends AnnotationKind {

    public HorizontalPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Whether the content is scrolled to its right edge.
     */
    @Override
    public final boolean isScrolledToEnd() {
        boolean ret;
        final View child = refreshableView.getChildAt(0);
        if (child != null) {
            // Example: a child 1200 wide in a view 400 wide counts as at the end once scrollX
            // reaches 800; with no child the result is false.
            ret = (refreshableView.getScrollX() >= (child.getWidth() - getWidth()));
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public final AuthFeature getPullToRefreshScrollDirection() {
        return AuthFeature.HORIZONTAL;
    }

    public int getScrollPosition(){
        return refreshableView.getScrollX();
    }

    public int getViewWidth(){
        return refreshableView.getWidth();
    }


}
