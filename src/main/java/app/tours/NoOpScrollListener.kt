/*
 * Scroll listener whose two callbacks do nothing, for when an AbsListView needs a listener but
 * scroll events are not used.
 */
package app.tours

import android.widget.AbsListView

class NoOpScrollListener : AbsListView.OnScrollListener {
    override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

    override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {}
}
