/*
 * Animates a pager to a page, snapping near a far target first, then animating the remaining
 * distance plus the offset fraction.
 */
package ui.pager

import app.bridge2.AnimationSpec
import app.bridge2.runAnimation
import kotlin.math.abs
import ui.layout.AnimateScrollScope
import ui.scroll.ScrollingScope

suspend fun PagerState.animateToPageSuspend(
    scrollScope: ScrollingScope,
    page: Int,
    pageOffsetFraction: Float,
    animationSpec: AnimationSpec<Float>
) {
    val animateScope = AnimateScrollScope(scrollScope, this, 1)
    val targetPage = page.coerceInPageRange()
    animationTargetPage = targetPage
    val forward = page > currentPage

    // Counts pages from currentPage through the last visible one.
    val visiblePagesCount = animateScope.lastVisibleItemIndex - currentPage + 1

    // Jump close to the target first when it is far away, then animate the rest of the way
    if ((forward && page > animateScope.lastVisibleItemIndex || !forward && page < currentPage) &&
        abs(page - currentPage) >= 3
    ) {
        // Example: forward from page 2 to 10 with 3 visible pages snaps to 7, never behind
        // currentPage.
        val preJumpTarget = if (forward) {
            maxOf(page - visiblePagesCount, currentPage)
        } else {
            minOf(visiblePagesCount + page, currentPage)
        }

        animateScope.snapToItem(preJumpTarget, 0)
    }
    val targetOffset = animateScope.calculateDistanceTo(page) + pageOffsetFraction

    var previousValue = 0f
    // previousValue adds what scrollBy actually consumed, so each frame asks only for the
    // remaining delta.
    runAnimation(0f, targetOffset, animationSpec = animationSpec) { value, _ ->
        previousValue += animateScope.scrollBy(value - previousValue)
    }
}
