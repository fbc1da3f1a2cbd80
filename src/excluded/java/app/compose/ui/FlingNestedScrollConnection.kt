/*
 * Sends nested scroll and fling deltas into an overscroll effect once the content sits at an edge.
 * Edge state comes from two derived properties that compare the drag metrics' minimum offset with
 * zero and with the remaining offset. Every pre-scroll also emits a Unit on the shared flow
 * holder. Each callback acts only when the scrollers list is non-empty, and the x axis is checked
 * against the same two edge properties as the y axis.
 */
package app.compose.ui

import Qc.h0_2
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.scroll.remainingOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlingNestedScrollConnection(
    val scope: CoroutineScope,
    val scrollState: OverscrollEffect,
    val scrollers: List<MarketingLettersToggled>,
    val flowHolder: h0_2<Unit>,
    val scrollMetrics: DragAnimatable,
) : NestedScrollConnection {

    /**
     * These dispatch stubs report that nothing was consumed, so the overscroll effect receives the
     * whole delta or velocity.
     */
    private val flingDispatch: (Velocity) -> Velocity = { Velocity.Zero }
    private val scrollDispatch: (Offset) -> Offset = { Offset.Zero }

    private fun Float.isUp() = this > 0f
    private fun Float.isDown() = this < 0f


    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // The emit runs in a launched coroutine because onPreScroll is not a suspend function. It
        // happens before the source check, so it runs for every scroll.
        scope.launch { flowHolder.emit(Unit) }
        if (source == NestedScrollSource.UserInput) {
            // Example: an available.y of 12 with getMinOffset() of 0 makes canScrollUp false, so
            // upFling is true if any scroller exists.
            val upFling = available.y.isUp() && !canScrollUp && scrollers.isNotEmpty()
            val downFling = available.y.isDown() && !canScrollDown && scrollers.isNotEmpty()
            val upFling2 = available.x.isUp() && !canScrollUp && scrollers.isNotEmpty()
            val downFling2 = available.x.isDown() && !canScrollDown && scrollers.isNotEmpty()
            val flingFinished = upFling || downFling || upFling2 || downFling2

            // Content is at its edge: the overscroll effect takes the scroll.
            if (flingFinished) {
                scrollState.applyToScroll(available, source, scrollDispatch)
            }
        }
        // Always reports nothing consumed, whatever the overscroll effect took.
        return Offset.Zero
    }

    val canScrollUp: Boolean
        get() = scrollMetrics.getMinOffset() > 0

    val canScrollDown: Boolean
        get() = scrollMetrics.getMinOffset() < remainingOffset(scrollMetrics)


    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val upFling = available.y.isUp() && !canScrollUp && scrollers.isNotEmpty()
        val downFling = available.y.isDown() && !canScrollDown && scrollers.isNotEmpty()
        val upFling2 = available.x.isUp() && !canScrollUp && scrollers.isNotEmpty()
        val downFling2 = available.x.isDown() && !canScrollDown && scrollers.isNotEmpty()
        val flingFinished = upFling || downFling || upFling2 || downFling2
        if (!flingFinished) return Velocity.Zero
        scrollState.applyToFling(available, flingDispatch)
        // Returning available tells the parent that all leftover velocity was consumed once the
        // overscroll effect has run.
        return available
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Here negative velocity is paired with canScrollUp and positive velocity with
        // canScrollDown, the reverse of the other three callbacks.
        val downFling = available.y.isDown() && !canScrollUp && scrollers.isNotEmpty()
        val upFling = available.y.isUp() && !canScrollDown && scrollers.isNotEmpty()
        val downFling2 = available.x.isDown() && !canScrollUp && scrollers.isNotEmpty()
        val upFling2 = available.x.isUp() && !canScrollDown && scrollers.isNotEmpty()
        val flingFinished = downFling || upFling || downFling2 || upFling2
        if (!flingFinished) return Velocity.Zero
        scrollState.applyToFling(available, flingDispatch)
        return available
    }


    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput) {
            val upFling = available.y.isUp() && !canScrollUp && scrollers.isNotEmpty()
            val downFling = available.y.isDown() && !canScrollDown && scrollers.isNotEmpty()
            val upFling2 = available.x.isUp() && !canScrollUp && scrollers.isNotEmpty()
            val downFling2 = available.x.isDown() && !canScrollDown && scrollers.isNotEmpty()
            val flingFinished = upFling || downFling || upFling2 || downFling2

            if (flingFinished) {
                scrollState.applyToScroll(available, source, scrollDispatch)
            }
        }
        return Offset.Zero
    }
}
