/*
 * Waits for pendingLayout, then calls scrollToPage with the page clamped to the pager's range and
 * a zero offset fraction.
 */
package ui.pager

import ui.checks.preconditionFailed

suspend fun PagerState.snapToPageSuspend(page: Int) {
    pendingLayout.await()
    val pageOffsetFraction = 0.0
    if (!(-0.5 <= pageOffsetFraction) || !(pageOffsetFraction <= 0.5)) {
        preconditionFailed("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
    }
    scrollToPage(page.coerceInPageRange(), 0.0f, true)
}
