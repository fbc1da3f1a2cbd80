// Stand-in for the old support library's RecyclerView (com.android.support:recyclerview-v7 21.x), which no registry
// here serves. com.melnykov.fab.FloatingActionButton was built against it and names it in its attachToRecyclerView;
// the program attaches the button to ListViews only, so this list never shows: it lets the button's class load, and
// holds the scroll listener the button gives it.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private OnScrollListener onScrollListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
