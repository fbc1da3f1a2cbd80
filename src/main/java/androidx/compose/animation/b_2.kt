/*
 * Runs Compose's AnimatedVisibility from a call that passes the composer and the change flags
 * explicitly.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.tasks2.ComposerUtils

/** Compose's animated visibility under the shrunk name the decompiled code calls it by. */
object b_2 {
    @JvmStatic
    fun d(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition, exit: ExitTransition, label: String?,
        content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
    ) {
        ComposerUtils.call(composer) {
            // changed and defaults are never read; a null modifier becomes the empty Modifier and
            // a null label becomes "AnimatedVisibility".
            AnimatedVisibility(visible, modifier ?: Modifier, enter, exit, label ?: "AnimatedVisibility") {
                content.invoke(this, currentComposer, 0)
            }
        }
    }
}
