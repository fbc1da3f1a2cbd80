/*
 * Builds a composable that wraps content in a Box, wired to a fling-aware nested scroll connection
 * and the same overscroll effect. The content receives a CheckoutAction built from the drag
 * metrics and the flow holder.
 */
package app.compose.ui

import Qc.h0_2
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.overscroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import kotlinx.coroutines.CoroutineScope

fun scrollContentLambda(
    scope: CoroutineScope,
    scrollState: OverscrollEffect,
    scrollers: List<MarketingLettersToggled>,
    flowHolder: h0_2<Unit>,
    scrollMetrics: DragAnimatable,
    content: @Composable (CheckoutAction) -> Unit,
): @Composable () -> Unit = {
    val nestedScrollConnection = remember {
        FlingNestedScrollConnection(
            scope,
            scrollState,
            scrollers,
            flowHolder,
            scrollMetrics,
        )
    }
    Box(Modifier.nestedScroll(nestedScrollConnection).overscroll(scrollState)) {
        // Neither remember call has keys, so the connection and delegate built on first
        // composition keep their first arguments.
        val delegate = remember {
            CheckoutAction(scrollMetrics, flowHolder)
        }
        content(delegate)
    }
}
