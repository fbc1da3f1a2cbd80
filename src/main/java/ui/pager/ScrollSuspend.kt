/*
 * An empty scroll at Default priority stops ongoing equal-or-lower-priority scrolls.
 */
package ui.pager

import androidx.compose.foundation.MutatePriority as ScrollPriority
import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scroll() {
    scroll(ScrollPriority.Default) { }
}
