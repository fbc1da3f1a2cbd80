/*
 * Routes a Compose restart call by kind. Only kind 20 exists, and it rebuilds ei.NavHostRestart
 * from changed, first and second on each call. Any other kind throws IllegalStateException.
 */
package app.ui.compose5

import androidx.compose.runtime.Composer
import app.model.ext.CheckoutNavigator
import androidx.compose.ui.Modifier

/** A restart lambda selected by kind; 20 restarts the bottom navigation host (ei.BottomNavHost). */
class KeyedRestartLambda(
    @JvmField val changed: Int, @JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        // second must be non-null, but first may be null.
        20 -> ei.NavHostRestart(first as Modifier?, second as CheckoutNavigator, changed).invoke(composer, force)
        else -> error("KeyedRestartLambda: no restart of kind $kind")
    }
}
