/*
 * setContent builds a new ComposeView each time its DisposableEffect starts, and that effect is
 * keyed on the current LocalView, so a change of view disposes the old host and creates a fresh
 * one. The tag is a UUID kept by rememberSaveable, so it stays the same across saved-state
 * restoration. The optional callback receives each new host view, and onDispose ends the hosted
 * composition.
 */
package ui.host

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import java.util.UUID

object ComposeViewHost {

    /**
     * Any read without a provider throws, because the default factory calls error.
     */
    val emptyLocal = staticCompositionLocalOf<Any> {
        error("This CompositionLocal are not populated by default and should be set up with ComposeView.setContent")
    }

    @Composable
    fun setContent(onViewCreated: ((View) -> Unit)?, content: @Composable () -> Unit) {
        val view = LocalView.current
        val context = LocalContext.current
        val parent = rememberCompositionContext()
        val id = rememberSaveable { UUID.randomUUID() }
        DisposableEffect(view) {
            // Hosts the content in its own view, tied to the parent composition
            val hostView = ComposeView(context).apply {
                setParentCompositionContext(parent)
                setTag(id)
                setContent(content)
            }
            onViewCreated?.invoke(hostView)
            onDispose { hostView.disposeComposition() }
        }
    }
}
