package Q6

import androidx.compose.foundation.lazy.LazyListState

/**
 * The design system's scrollbar state over a lazy list: where the thumb starts and how long it is, as fractions
 * of the list's height, and whether the list is scrolling.
 */
class q_2(val listState: LazyListState) {

    val isScrolling: Boolean get() = listState.isScrollInProgress

    /** The visible part's share of all items (1 when everything is visible). */
    val thumbSize: Float
        get() {
            val info = listState.layoutInfo
            val total = info.totalItemsCount
            if (total == 0) return 1f
            return (info.visibleItemsInfo.size.toFloat() / total).coerceIn(0f, 1f)
        }

    /** The first visible item's share of all items before it. */
    val thumbStart: Float
        get() {
            val total = listState.layoutInfo.totalItemsCount
            if (total == 0) return 0f
            return (listState.firstVisibleItemIndex.toFloat() / total).coerceIn(0f, 1f - thumbSize)
        }
}
