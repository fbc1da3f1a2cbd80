package ui.sheet

import A.p0_2
import E0.u
import Q6.A_2
import Q6.z_2
import android.view.Window
import app.tasks2.b0_2
import app.tasks2.m_2
import app.tasks2.q_2
import locals.LocalWindow
import app.support2.ActionButtons
import window.syncWindowBarIcons
import x0.r_2

class ModalSheetHost(
    val color: Long,
    val isVisibleState: b0_2<Boolean>,
    val isExpandedState: b0_2<Boolean>,
    val modifier: r_2,
    val shape: S.e_2,
    val contentColor: Long,
    val scrimColor: Long,
    val onDismissRequest: () -> Unit,
    val key: Any?,
    val flags: Int,
    val content: t0.c_2,
) : (A_2, m_2, Int) -> Unit {
    override fun invoke(scope: A_2, composer: m_2, changed: Int) {
        var dirty = changed
        // Records whether the sheet scope changed since the last composition.
        if ((dirty and 6) == 0) {
            // Bit 8 picks whether g or i compares scope. A true result adds 4 to dirty and a false
            // one adds 2.
            dirty = dirty or if (if ((dirty and 8) == 0) (composer as q_2).g(scope) else (composer as q_2).i(scope)) 4 else 2
        }
        val composerImpl = composer as q_2
        // dirty and 0x13 equals 18 only when bits 16 and 2 are set and bit 1 is clear, e.g. dirty
        // = 0x12. Only then does W run instead of the body.
        if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
            syncWindowBarIcons(composerImpl.k(LocalWindow) as Window, composerImpl, 0)
            ActionButtons.AnimatedVisibility(null, isVisibleState.value, 0L, null, null, composerImpl, 0)
            // The target is color while expanded and u.j otherwise, and it is handed to
            // ModalSheetContent as its state.
            val colorState = p0_2.a(if (isExpandedState.value) color else u.j, null, null, composerImpl, 0, 14)
            val isExpanded = isExpandedState.value
            val sheetContent = t0.d_2.d(
                -819849183,
                ModalSheetContent(modifier, shape, contentColor, scrimColor, onDismissRequest, colorState, key, flags, content),
                composerImpl
            )
            // Only bits 2, 4 and 8 of dirty (0xe), which describe scope, are passed on.
            z_2.b(scope, null, isExpanded, sheetContent, composerImpl, 0xc08 or (dirty and 0xe))
        } else {
            composerImpl.W()
        }
    }
}
