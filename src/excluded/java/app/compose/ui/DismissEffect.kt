package app.compose.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Dismisses the modal when the sheet is heading to [AnchorEntry.Hidden]; otherwise
 * syncs the modal's detent with the sheet's.
 */
suspend fun CoroutineScope.DismissEffect(
    holder: ModalBottomSheetScope,
    callbacks: Coupon
) {
    // Until isReady is true, neither the dismiss callback nor the modal's detent is touched.
    if (holder.sheetState.isReady.value) {
        val sheetState = holder.sheetState
        if (sheetState.targetDetent == AnchorEntry.Hidden) {
            // onDismiss runs before currentDetent is set to Hidden, so it still sees the previous
            // detent.
            callbacks.onDismiss() // invoke onDismissRequest
            holder.modalState.currentDetent = AnchorEntry.Hidden
        } else {
            // follow the sheet's current detent
            holder.modalState.currentDetent = sheetState.currentDetent
        }
    }
}
