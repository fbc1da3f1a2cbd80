/*
 * Draws the sheet card for one composition pass: when the group must run, it reads the current
 * color from state, wraps key, flags and content in a ModalSheetBody lambda, and hands both to
 * ActionButtons.Card; otherwise it skips to the group end.
 */
package ui.sheet

import Q6.l_2
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.support2.ActionButtons
import androidx.compose.ui.Modifier

class ModalSheetContent(
    val modifier: Modifier,
    val shape: S.e_2,
    val sheetColor: Long,
    val scrimColor: Long,
    val onDismiss: () -> Unit,
    val state: State<*>,
    val key: Any?,
    val flags: Int,
    val content: androidx.compose.runtime.internal.ComposableLambda,
) : (l_2, Composer, Int) -> Unit {
    override fun invoke(scope: l_2, composer: Composer, changed: Int) {
        // In the check below, (changed and 0x11) != 16 is false only when bit 4 is set and bit 0
        // is clear, as with changed = 16, and only that case lets the group be skipped.
        val composerImpl = composer as ComposerImpl
        // Runs the body unless the composer can skip this group.
        if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // state must hold a Color, which ModalSheetHost supplies; its packed ULong value is
            // reinterpreted as a Long for Card.
            val animatedColor = (state.value as androidx.compose.ui.graphics.Color).value.toLong()
            val body = androidx.compose.runtime.internal.composableLambda(composerImpl, 1309280557, true, ModalSheetBody(key, flags, content))
            ActionButtons.Card(modifier, shape, sheetColor, animatedColor, scrimColor, onDismiss, body, composerImpl, 100663296)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
