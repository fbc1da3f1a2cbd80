/*
 * Scrolls a horizontal container so the item at selectedIndex is brought into view, using item
 * width, visible width and padding held in int states. It does nothing for index 0 or below, or
 * when the visible count is not positive.
 */
package app.compose.content

import kotlin.math.roundToInt
// Scrolls the item range into view, adding twice the padding when scrolling forward.
suspend fun scrollToSelectedCoroutine(
    scrollState: D.O0_2,
    density: androidx.compose.ui.unit.Density,
    selectedIndex: androidx.compose.runtime.MutableIntState,
    visibleCount: androidx.compose.runtime.MutableIntState,
    itemWidth: androidx.compose.runtime.MutableIntState,
    paddingDp: Float
) {
    val indexState = selectedIndex as androidx.compose.runtime.MutableIntState
    if (indexState.intValue <= 0) return
    val visibleState = visibleCount as androidx.compose.runtime.MutableIntState
    if (visibleState.intValue <= 0) return

    val width = (itemWidth as androidx.compose.runtime.MutableIntState).intValue
    val itemStart = indexState.intValue * width
    val itemEnd = indexState.intValue + itemStart
    val state = scrollState
    val scrollPosition = state.h()
    val scrollOffset = state.h()
    val viewportEnd = visibleState.intValue + scrollOffset

    // Example: index 3 and width 100 give itemStart 300; from position 350 it scrolls back to 300.
    if (itemStart < scrollPosition) {
        D.O0_2.f(state, itemStart)
    } else if (itemEnd > viewportEnd) {
        val overflowStart = itemEnd - visibleState.intValue
        val paddingPx = density.U(paddingDp).roundToInt()
        val target = overflowStart + paddingPx * 2
        // Targets below zero are clamped to 0.
        val clampedTarget = if (target < 0) 0 else target
        D.O0_2.f(state, clampedTarget)
    }
}
