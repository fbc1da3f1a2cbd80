/*
 * Animates a scroll position to the start of one month, taking every month to be monthHeight
 * pixels tall; height 300 and index 4 scroll to 1200.
 */
package app.calendar2

import androidx.compose.foundation.ScrollState as O0_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToMonthCoroutine(
    private val scroller: O0_2,
    private val monthIndex: Int,
    val monthHeight: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val i = monthHeight.value * monthIndex
        scroller.animateScrollTo(i)
    }
}
