/*
 * Stores the arguments of a BackHandlerEffect call so that it can be replayed as a composable
 * lambda.
 */
package app.ui.core

import app.util7.BackHandlerEffect
import androidx.compose.runtime.Composer

class ThemedContentLambda(
    val enabled: Boolean,
    val onBack: () -> Unit,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // defaults passes through unchanged, and only changed gets 1 ORed in.
        BackHandlerEffect(enabled, onBack, composer, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults)
    }
}
