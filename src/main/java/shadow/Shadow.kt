/*
 * The design system's shadow, as text.theme.DSTheme provides it to the content under it: the
 * elevation of a raised surface.
 */
package shadow

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DsShadow(val elevation: Dp)

/** The shadow DSTheme provides. */
val DefaultShadow = DsShadow(4.dp)

val LocalShadow = staticCompositionLocalOf<DsShadow> { error("No DSShadow provided") }
