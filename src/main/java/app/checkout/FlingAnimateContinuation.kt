/*
 * Packages a press handler with its press scope and a pointer change, so that invoking the object
 * later calls the handler at that change's position.
 */
package app.checkout

import androidx.compose.foundation.gestures.PressGestureScope as PressScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class FlingAnimateContinuation(
    private val onPress: suspend PressScope.(Offset) -> Unit,
    private val pressScope: PressScope,
    private val change: PointerInputChange
) {
    suspend operator fun invoke() {
        this.onPress(this.pressScope, this.change.position)
    }
}
