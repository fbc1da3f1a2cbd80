package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The actions at the end of a screen's top bar; [kind] names the screen (11: the tour checkout,
 * which shows none), [onAction] gets what they send.
 */
@Suppress("UNUSED_PARAMETER")
fun TopBarActionsLambda(onAction: (Any?) -> Unit, kind: Int): @Composable RowScope.() -> Unit = {}
