/*
 * Applies one drag step to the carousel. The offset moves opposite to the drag delta, is clamped
 * to the bounds, is snapped to without animation, and is then reported through dispatchOffset.
 */
package ui.carousel

import kotlinx.coroutines.CoroutineScope
import app.scroll.dispatchOffset

internal class CarouselDragSettle(
    private val state: SliderState,
    private val delta: Float,
    private val bounds: OffsetLimit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val animatable = state.animatable
        val position = animatable.value - delta
        val bounded = position.coerceIn(bounds.min, bounds.max)
        animatable.snapTo(bounded)
        dispatchOffset(state, state.animatable.value)
    }
}
