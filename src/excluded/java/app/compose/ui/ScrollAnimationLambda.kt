/*
 * Tracks one pointer gesture along a single axis for a shared state object. It keeps the state's
 * touch position and zone current, and runs its autoScroll job when the touch starts in a non-zero
 * zone. The job, zone and touch position are cleared once the pointer lifts or the drag is
 * cancelled.
 */
package app.compose.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalDragOrCancellation
import androidx.compose.foundation.gestures.awaitVerticalDragOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.launch

suspend fun AwaitPointerEventScope.scrollAnimation(
    verticalRefreshSyncLambda: SheetHandlerState,
    isVertical: Boolean,
) {
    val down = awaitFirstDown()
    val position = if (isVertical) down.position.y else down.position.x
    verticalRefreshSyncLambda.touchPosition = position
    // zoneAt maps the down position to a zone. Zone 0 skips the launch, so any earlier job is left
    // running until the gesture ends.
    verticalRefreshSyncLambda.zone = verticalRefreshSyncLambda.zoneAt(position)
    // A touch inside an active zone (re)starts the job on the state's scope.
    if (verticalRefreshSyncLambda.zone != 0) {
        // Cancelling first means at most one autoScroll job launched from here is running.
        verticalRefreshSyncLambda.autoScrollJob?.cancel()
        verticalRefreshSyncLambda.autoScrollJob =
            verticalRefreshSyncLambda.scope.launch { verticalRefreshSyncLambda.autoScroll() }
    }

    // Follow the pointer along the axis until it is released or the drag is cancelled.
    while (true) {
        val change = if (isVertical) {
            awaitVerticalDragOrCancellation(down.id)
        } else {
            awaitHorizontalDragOrCancellation(down.id)
        }
        if (change == null || !change.pressed) break
        verticalRefreshSyncLambda.touchPosition =
            if (isVertical) change.position.y else change.position.x
    }
    verticalRefreshSyncLambda.autoScrollJob?.cancel()
    verticalRefreshSyncLambda.zone = 0
    verticalRefreshSyncLambda.touchPosition = null
}
