/*
 * The names the screens import from package app.ui.theme for the design system (text.theme): its
 * locals and theme values under these screens' names, and the fixed colours they name, picked from
 * the design system's palette (ColorTokens).
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import text.theme.AppShapes
import text.theme.AppTextStyles
import text.theme.ColorTokens
import text.theme.DSShape
import text.theme.DSTypography
import text.theme.DsColorScheme
import text.theme.DsColors
import text.theme.DsSpacing
import text.theme.Typography

typealias AppColors = DsColors
typealias LocalAppColors = text.theme.LocalDsColors
typealias LocalColors = text.theme.LocalDsColors
typealias LocalSpacings = text.theme.LocalDsSpacing

val LocalAppShapes = AppShapes.local
val LocalAppTypography = AppTextStyles.local

private fun color(packed: Long) = Color(packed.toULong())

val AccentColor: Color get() = color(ColorTokens.lightColors.brandPrimary)
val InactiveColor: Color get() = color(ColorTokens.gray300)
val TitleTextColor: Color get() = color(ColorTokens.lightColors.textPrimary)
val ErrorColor: Color get() = color(ColorTokens.red500)

/** Text styles in groups: body by weight and size, headings, and the single roles. */
class AppTypographySet(ds: DSTypography) {
    @JvmField val body = ds.body
    @JvmField val headings = AppTextStyles.Headings(ds.heading.h5, ds.heading.h6, ds.heading.h5)
    @JvmField val title = ds.heading.h5
    @JvmField val sectionTitle = ds.heading.h6
    @JvmField val label = ds.body.regular.s
}

object LocalTypography {
    val current: AppTypographySet
        @Composable @ReadOnlyComposable get() = AppTypographySet(Typography.textProvider.current)
}

object AppTheme {
    val colors: DsColorScheme
        @Composable @ReadOnlyComposable get() = text.theme.LocalDsColors.current

    val spacings: DsSpacing
        @Composable @ReadOnlyComposable get() = text.theme.LocalDsSpacing.current

    val typography: AppTypographySet
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}

/** The locals the decompiled screens read colours and text styles from. */
object ThemeLocals {
    @JvmField val LocalColors: ProvidableCompositionLocal<DsColors> = ColorTokens.cache
    @JvmField val LocalTypography: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local
}

@Composable
@ReadOnlyComposable
fun appColors(): DsColorScheme = text.theme.LocalDsColors.current

@Composable
@ReadOnlyComposable
fun appShapes(): DSShape = text.theme.LocalDsShapes.current

@Composable
@ReadOnlyComposable
fun appSpacing(): DsSpacing = text.theme.LocalDsSpacing.current

@Composable
@ReadOnlyComposable
fun appTypography(): DSTypography = text.theme.LocalDsTypography.current
