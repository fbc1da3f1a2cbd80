package app.ui.support

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/*
 * Compose foundation's text field classes under the names the text field's layout callback
 * (validation.ExpirationValidator kind 1, a copy of the library's own) imports.
 */

/** The state of a text field (its layout, focus and selection handles). */
internal typealias SupportState = LegacyTextFieldState

/** Which handles the text field shows: none, the selection's or the cursor's. */
internal typealias ShowBottomSheetAction = HandleState

internal object StateUpdates {
    /**
     * Tells the input session where the focused text is, once the field has a layout, a session
     * and coordinates (the library's notifyFocusedRect, which it keeps private).
     */
    fun applyState(state: LegacyTextFieldState, value: TextFieldValue, offsetMapping: OffsetMapping) {
        Snapshot.withoutReadObservation {
            val layoutResult = state.layoutResult ?: return@withoutReadObservation
            val inputSession = state.inputSession ?: return@withoutReadObservation
            val layoutCoordinates = state.layoutCoordinates ?: return@withoutReadObservation
            TextFieldDelegate.notifyFocusedRect(
                value,
                state.textDelegate,
                layoutResult.value,
                layoutCoordinates,
                inputSession,
                state.hasFocus,
                offsetMapping,
            )
        }
    }
}
