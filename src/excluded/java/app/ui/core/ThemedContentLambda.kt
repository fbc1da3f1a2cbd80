package app.ui.core

import app.util7.BackHandlerEffect
import app.tasks2.b_2
import app.tasks2.m_2

class ThemedContentLambda(
    val enabled: Boolean,
    val onBack: () -> Unit,
    val changed: Int,
    val defaults: Int
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, flags: Int) {
        // Bit 0 of changed is forced on, and the flags argument is not used.
        BackHandlerEffect(enabled, onBack, composer, b_2.w(changed or 1), defaults)
    }
}
