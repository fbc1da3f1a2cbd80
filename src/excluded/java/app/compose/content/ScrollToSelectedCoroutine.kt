package app.compose.content

// Scrolls the item range into view, adding twice the padding when scrolling forward.
suspend fun scrollToSelectedCoroutine(
    scrollState: D.O0_2,
    density: t1.c_2,
    selectedIndex: app.tasks2.Z_2,
    visibleCount: app.tasks2.Z_2,
    itemWidth: app.tasks2.Z_2,
    paddingDp: Float
) {
    val indexState = selectedIndex as app.tasks2.I0_2
    // Index 0 and below never scroll, and nothing happens until a positive visible size is stored.
    if (indexState.f() <= 0) return
    val visibleState = visibleCount as app.tasks2.I0_2
    if (visibleState.f() <= 0) return

    val width = (itemWidth as app.tasks2.I0_2).f()
    val itemStart = indexState.f() * width
    val itemEnd = indexState.f() + itemStart
    val state = scrollState
    val scrollPosition = state.h()
    val scrollOffset = state.h()
    val viewportEnd = visibleState.f() + scrollOffset

    if (itemStart < scrollPosition) {
        D.O0_2.f(state, itemStart)
    } else if (itemEnd > viewportEnd) {
        // Example: itemEnd 303, visible 250 and 8 px padding give 53 + 16 = 69. A negative target
        // clamps to 0.
        val overflowStart = itemEnd - visibleState.f()
        val paddingPx = Bc.c_2.b(density.U(paddingDp))
        val target = overflowStart + paddingPx * 2
        val clampedTarget = if (target < 0) 0 else target
        D.O0_2.f(state, clampedTarget)
    }
}
