/*
 * The colour set that text.theme.DSTheme provides beside its own tokens, for the content under the
 * theme that reads colours through this local: the design system's light colours (DsColors).
 */
package app.intercom.composables

import androidx.compose.runtime.staticCompositionLocalOf
import text.theme.ColorTokens
import text.theme.DsColors

object ColorDefaults {
    @JvmField
    val defaultColors: DsColors = ColorTokens.lightColors

    @JvmField
    val colorLocal = staticCompositionLocalOf<DsColors> { error("No colors provided") }
}
