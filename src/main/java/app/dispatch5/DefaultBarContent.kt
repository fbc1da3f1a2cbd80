package app.dispatch5

import androidx.compose.runtime.Composer

/**
 * The default content of a scaffold's empty slots (top bar 11 and 12, bottom bar 13, titled
 * screen's bottom bar 14 and 15): it draws nothing.
 */
class DefaultBarContent(@JvmField val kind: Int, @JvmField val marker: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
