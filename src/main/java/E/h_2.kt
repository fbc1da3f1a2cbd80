/*
 * Runs one restart lambda chosen by kind. Kind 18 casts the three captured values and forwards
 * them, with changed, to ei.NavRowRestart. Any other kind throws IllegalStateException.
 */
package E

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.ext.ScreenType

/** A restart lambda selected by kind; 18 restarts the bottom navigation row (ei.BottomNavRow). */
class h_2(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        // The casts accept null, so null captures reach ei.NavRowRestart; a value of the wrong
        // type throws ClassCastException.
        18 -> ei.NavRowRestart(first as Modifier?, second as ScreenType?, third as ((ScreenType?) -> Unit)?, changed)
            .invoke(composer, force)
        else -> error("E.h_2: no restart of kind $kind")
    }
}
