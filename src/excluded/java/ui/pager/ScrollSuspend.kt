package ui.pager

import ui.priority.ScrollPriority

suspend fun PagerState.scroll() {
    // Runs an empty block at Default priority and moves nothing.
    scroll(ScrollPriority.Default) { }
}
