/*
 * Reads an Android string inside Compose, taking the composer explicitly and running through
 * ComposerUtils.callFor.
 */
package resources

import androidx.compose.runtime.Composer
import app.tasks2.ComposerUtils

/** Android string resources in composables. */
object StringResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Composer, changed: Int): String =
        ComposerUtils.callFor(composer) { androidx.compose.ui.res.stringResource(id) }
}
