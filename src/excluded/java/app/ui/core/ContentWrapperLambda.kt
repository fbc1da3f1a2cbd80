package app.ui.core

import app.tasks2.ConfigRegistry
import app.tasks2.b_2
import app.tasks2.m_2

class ContentWrapperLambda(
    val enabled: Boolean,
    val content: (m_2, Int) -> Unit,
    val changed: Int
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, flags: Int) {
        // Bit 0 of changed is forced on, and the flags argument is not used.
        ConfigRegistry.wrapContent(enabled, content, composer, b_2.w(changed or 1))
    }
}
