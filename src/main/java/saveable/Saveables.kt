/*
 * Lets code that holds an explicit Composer call rememberSaveable. ComposerUtils.callFor runs the
 * block with that composer, and the saver and init are cast to Any types.
 */
package saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import app.tasks2.ComposerUtils

/** rememberSaveable, called with the caller's composer. */
object Saveables {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<*, *>, init: () -> Any?, composer: Composer, changed: Int): Any? =
        ComposerUtils.callFor(composer) {
            // The inputs are spread as keys, so a change in any of them discards the saved value
            // and runs init again.
            rememberSaveable<Any>(*inputs, saver = saver as Saver<Any, Any>, init = init as () -> Any)
        }
}
