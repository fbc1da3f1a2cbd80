package app.pager

import androidx.compose.foundation.pager.PagerState

/** Restores a pager's state: its page, the page offset and the page count source. */
fun PageState(page: Int, pageOffset: Float, pageCount: () -> Int): PagerState = PagerState(page, pageOffset, pageCount)

/** The page count a saved pager state holds third. */
class PageCountSource(private val saved: List<*>, private val kind: Int) : () -> Int {
    override fun invoke(): Int = saved[2] as Int
}
