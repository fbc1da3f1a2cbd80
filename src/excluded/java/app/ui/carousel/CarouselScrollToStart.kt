/*
 * Coroutine body that animates the carousel state back to item 0.
 */
package ui.carousel

import kotlinx.coroutines.CoroutineScope

internal class CarouselScrollToStart(private val state: SliderState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        state.animateToItem(0)
    }
}
