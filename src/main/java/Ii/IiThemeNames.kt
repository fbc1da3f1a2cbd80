/*
 * The decompiled screens' shrunk package Ii for the design system (text.theme): the locals they
 * consume and the value classes they cast them to.
 */
package Ii

import androidx.compose.runtime.ProvidableCompositionLocal
import text.theme.AppTextStyles
import text.theme.ColorTokens
import text.theme.DsColors

typealias AppColors = DsColors

object AppThemeLocals {
    @JvmField val localColors: ProvidableCompositionLocal<DsColors> = ColorTokens.cache
    @JvmField val localTypography: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local
}

object ThemeLocals {
    @JvmField val typography: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local
}

/** Fixed colours, as raw packed colours. */
object AppPalette {
    @JvmField val divider: Long = ColorTokens.gray200
}
