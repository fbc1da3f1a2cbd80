/* The process-wide main-thread dispatcher that Compose's recomposers share, made on first use. */
package shared

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.CoroutineContext

object SharedInstances {
    @JvmField val instance: Lazy<CoroutineContext> = lazy { AndroidUiDispatcher.Main }
}
