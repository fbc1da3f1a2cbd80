/*
 * The names the screens import from package ui.theme for the design system (text.theme): the
 * locals they consume or read, the value classes they cast them to, and the fixed colours they
 * name, picked from the design system's palette (ColorTokens) as raw packed colours.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambda
import app.tasks2.ComposerUtils
import text.theme.AppShapes
import text.theme.AppTextStyles
import text.theme.ColorTokens
import text.theme.DsColors
import text.theme.LocalDsColors

typealias ThemeColors = DsColors
typealias ColorSet = DsColors
typealias ShapeSet = AppShapes

@JvmField
val LocalColorSet: ProvidableCompositionLocal<DsColors> = ColorTokens.cache

@JvmField
val LocalShapeSet: ProvidableCompositionLocal<AppShapes> = AppShapes.local

@JvmField
val LocalTypeSet: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local

object ThemeProviders {
    @JvmField val localAppColors: ProvidableCompositionLocal<DsColors> = ColorTokens.cache
    @JvmField val localColors: ProvidableCompositionLocal<DsColors> = ColorTokens.cache
    @JvmField val colors: ProvidableCompositionLocal<DsColors> = ColorTokens.cache
    @JvmField val localAppShapes: ProvidableCompositionLocal<AppShapes> = AppShapes.local
    @JvmField val shapes: ProvidableCompositionLocal<AppShapes> = AppShapes.local
    @JvmField val localAppTypography: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local
    @JvmField val LocalAppTypography: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local
    @JvmField val localTypography: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local
    @JvmField val typography: ProvidableCompositionLocal<AppTextStyles> = AppTextStyles.local
    @JvmField val LocalAppColors = LocalDsColors

    /** The app's theme (app.ui.theme.ProvideAppTheme) around content. */
    @Composable
    fun ProvideAppTheme(content: @Composable () -> Unit) = app.ui.theme.ProvideAppTheme(content)

    /** The same, called from a decompiled screen with its composer. */
    @JvmStatic
    fun ProvideAppTheme(threadStar: ComposableLambda, composer: Composer, changed: Int) =
        ComposerUtils.call(composer) { app.ui.theme.ProvideAppTheme(threadStar as @Composable () -> Unit) }
}

/** Colours of an input in its error state, as raw packed colours. */
object ErrorStateComposable {
    @JvmField val borderColor: Long = ColorTokens.red500
    @JvmField val color: Long = ColorTokens.red500
    @JvmField val defaultColor: Long = ColorTokens.white
}

/** Active and inactive controls, as raw packed colours. */
object Palette {
    @JvmField val active: Long = ColorTokens.lightColors.brandPrimary
    @JvmField val inactive: Long = ColorTokens.gray300
}
