package app.compose.ui

import kotlinx.coroutines.delay

/**
 * Updates the state at once, again after 300 ms, and from then on every 100 ms without end.
 */
suspend fun SheetHandlerState.idleHideLoop() {
    update()
    delay(300)
    update()

    // Never returns; it ends only when the calling coroutine is cancelled.
    while (true) {
        delay(100)
        update()
    }
}
