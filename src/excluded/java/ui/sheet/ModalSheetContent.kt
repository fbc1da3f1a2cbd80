package ui.sheet

import E0.u
import Q6.l_2
import app.tasks2.X0
import app.tasks2.m_2
import app.tasks2.q_2
import app.support2.ActionButtons
import x0.r_2

/**
 * Card body of the sheet, built by ModalSheetHost, which passes its color state in as state.
 */
class ModalSheetContent(
    val modifier: r_2,
    val shape: S.e_2,
    val sheetColor: Long,
    val scrimColor: Long,
    val onDismiss: () -> Unit,
    val state: X0<*>,
    val key: Any?,
    val flags: Int,
    val content: t0.c_2,
) : (l_2, m_2, Int) -> Unit {
    override fun invoke(scope: l_2, composer: m_2, changed: Int) {
        val composerImpl = composer as q_2
        // Runs the body unless the composer can skip this group.
        if (composerImpl.T(changed and 1, (changed and 0x11) != 16)) {
            // state.value must be a u, or this cast throws ClassCastException. It is read on every
            // run.
            val animatedColor = (state.value as u).a
            val body = t0.d_2.d(1309280557, ModalSheetBody(key, flags, content), composerImpl)
            ActionButtons.Card(modifier, shape, sheetColor, animatedColor, scrimColor, onDismiss, body, composerImpl, 100663296)
        } else {
            composerImpl.W()
        }
    }
}
