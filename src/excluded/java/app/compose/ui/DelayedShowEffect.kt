package app.compose.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits briefly, moves the sheet to the modal's current detent and then marks it visible.
 */
suspend fun CoroutineScope.DelayedShowEffect(
    scope: ModalBottomSheetScope,
    visible: androidx.compose.runtime.MutableState<Boolean>
) {
    // delay is cancellable. If the scope is cancelled during these 50 ms, neither the snap nor the
    // visible update happens.
    delay(50L)
    scope.sheetState.snapTo(scope.modalState.currentDetent)
    // visible turns true only after snapTo returns, so it is never true while the sheet still sits
    // at an earlier detent.
    visible.value = true
}
