/*
 * Composes the sheet host for one pass. It first updates the change bits for scope. Unless the
 * group can be skipped, it then syncs the window bar icons for the current LocalWindow and
 * composes ActionButtons.AnimatedVisibility with the visibility flag. Next it picks color or u.j
 * by the expanded flag and builds a ModalSheetContent around the resulting state for z_2.b, and
 * that color state is the object ModalSheetContent later reads back as a Color.
 */
package ui.sheet

import A.p0_2
import E0.u
import Q6.A_2
import Q6.z_2
import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import locals.LocalWindow
import app.support2.ActionButtons
import window.syncWindowBarIcons
import androidx.compose.ui.Modifier

class ModalSheetHost(
    val color: Long,
    val isVisibleState: MutableState<Boolean>,
    val isExpandedState: MutableState<Boolean>,
    val modifier: Modifier,
    val shape: S.e_2,
    val contentColor: Long,
    val scrimColor: Long,
    val onDismissRequest: () -> Unit,
    val key: Any?,
    val flags: Int,
    val content: androidx.compose.runtime.internal.ComposableLambda,
) : (A_2, Composer, Int) -> Unit {
    override fun invoke(scope: A_2, composer: Composer, changed: Int) {
        var dirty = changed
        // Records whether the sheet scope changed since the last composition.
        if ((dirty and 6) == 0) {
            // Bit 3 chooses changedInstance over changed for the comparison. The result sets bit 2
            // (value 4) when scope differs and bit 1 (value 2) when it is the same, so dirty and 6
            // is non-zero afterwards.
            dirty = dirty or if (if ((dirty and 8) == 0) (composer as ComposerImpl).changed(scope) else (composer as ComposerImpl).changedInstance(scope)) 4 else 2
        }
        val composerImpl = composer as ComposerImpl
        // (dirty and 0x13) != 18 is false only when bits 1 and 4 are set and bit 0 is clear, as
        // with dirty = 18 for an unchanged scope, and that is the only case that allows skipping.
        if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            syncWindowBarIcons(composerImpl.consume(LocalWindow) as Window, composerImpl, 0)
            ActionButtons.AnimatedVisibility(null, isVisibleState.value, 0L, null, null, composerImpl, 0)
            // When collapsed, u.j is used in place of color.
            val colorState = p0_2.a(if (isExpandedState.value) color else u.j, null, null, composerImpl, 0, 14)
            val isExpanded = isExpandedState.value
            val sheetContent = androidx.compose.runtime.internal.composableLambda(composerImpl, -819849183, true, ModalSheetContent(modifier, shape, contentColor, scrimColor, onDismissRequest, colorState, key, flags, content))
            // dirty and 0xe forwards the scope's change bits into z_2.b's flags next to the
            // constant 0xc08.
            z_2.b(scope, null, isExpanded, sheetContent, composerImpl, 0xc08 or (dirty and 0xe))
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
