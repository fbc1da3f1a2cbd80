/*
 * Routes a Compose restart call by kind. Only kind 5 exists, and it builds ei.TabItemRestart from
 * the stored fields. Other kinds throw IllegalStateException.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.ext.ScreenType

/** A restart lambda selected by kind; 5 restarts one bottom navigation tab (ei.BottomNavItem). */
class TabItemRestartLambda(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val flag: Boolean, @JvmField val third: Any?,
    @JvmField val changed: Int, @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The cast of third to a function type is unchecked: only Function0 is tested, not the return
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        5 -> ei.TabItemRestart(first as Modifier?, second as ScreenType?, flag, third as (() -> Unit)?, changed).invoke(composer, force)
        else -> error("TabItemRestartLambda: no restart of kind $kind")
    }
}
