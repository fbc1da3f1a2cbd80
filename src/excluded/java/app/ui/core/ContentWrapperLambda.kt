/*
 * Stores the arguments of one ConfigRegistry.wrapContent call so that it can be run again as a
 * composable lambda.
 */
package app.ui.core

import app.tasks2.ConfigRegistry
import androidx.compose.runtime.Composer

class ContentWrapperLambda(
    val enabled: Boolean,
    val content: (Composer, Int) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Incoming flags are ignored, and 1 is ORed into the stored changed value.
        ConfigRegistry.wrapContent(enabled, content, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    }
}
