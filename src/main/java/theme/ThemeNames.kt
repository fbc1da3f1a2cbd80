/*
 * The names the screens import from package theme for the design system (text.theme): its locals,
 * value sets and theme object under the names each screen uses, and the few fixed colours the
 * screens name (weekend days, gradients, system bars) picked from the design system's palette
 * (ColorTokens).
 */
package theme

import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import text.theme.AppShapes as DsAppShapes
import text.theme.AppTextStyles
import text.theme.ColorTokens
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.DsSpacing
import text.theme.DsSpacingValues
import text.theme.PaddingTokens
import text.theme.Typography

typealias LocalDsColors = text.theme.LocalDsColors
typealias LocalDsPaddings = text.theme.LocalDsPaddings
typealias LocalDsShapes = text.theme.LocalDsShapes
typealias LocalDsSpacing = text.theme.LocalDsSpacing
typealias LocalDsTypography = text.theme.LocalDsTypography
typealias LocalColorTokens = text.theme.LocalDsColors
typealias LocalAppColors = text.theme.LocalDsColors
typealias LocalPaddingTokens = text.theme.LocalDsPaddings
typealias LocalTypography = text.theme.LocalDsTypography
typealias LocalAppDimens = text.theme.LocalDsSpacing
typealias DsTheme = text.theme.DsTheme

typealias AppColors = DsColors
typealias Colors = DsColors
typealias TextSecondary = DsColors
typealias DsPaddingValues = DsPaddings
typealias AppShapes = DsAppShapes
typealias AppTypography = AppTextStyles
typealias Spacing = DsSpacingValues

val LocalAppShapes = DsAppShapes.local
val LocalAppTypography = AppTextStyles.local
val LocalDimensions = DsSpacing.local

object ColorLocals {
    @JvmField val localColors = ColorTokens.cache
}

object ColorsLocal {
    @JvmField val LocalColors = ColorTokens.cache
}

object ThemeLocals {
    @JvmField val colors = ColorTokens.cache
}

object SpacingLocal {
    @JvmField val LocalSpacing = DsSpacingValues.local
}

object SpacingLocals {
    @JvmField val localSpacing = DsSpacingValues.local
}

object Spacings {
    @JvmField val LocalSpacing = DsSpacingValues.local
}

object SpacingTokens {
    @JvmField val cache = DsSpacing.local
}

object TypographyTokens {
    @JvmField val textProvider = Typography.textProvider
    @JvmField val cache = Typography.textProvider
}

object TypographyLocal {
    @JvmField val LocalTypography = AppTextStyles.local
}

object TypographyLocals {
    @JvmField val localTypography = AppTextStyles.local
}

object DpValueColor {
    @JvmField val value = PaddingTokens.cache
}

/** Colours of text on a button, as a raw packed colour. */
object ThemeColors {
    @JvmField val onButton: Long = ColorTokens.white
}

object AppearanceKt {
    val primary: Color get() = Color(ColorTokens.lightColors.brandPrimary.toULong())
}

object Palette {
    /** Weekend days in the calendar, as raw packed colours. */
    @JvmField val weekendPrimary: Long = ColorTokens.red500
    @JvmField val weekendSecondary: Long = ColorTokens.red300

    val GradientStart: Color get() = Color(ColorTokens.white.toULong()).copy(alpha = 0f)
    val GradientEnd: Color get() = Color(ColorTokens.white.toULong())
    val TextSubtle: Color get() = Color(ColorTokens.gray300.toULong())
    val Neutral: Color get() = Color(ColorTokens.gray200.toULong())
    val Disabled: Color get() = Color(ColorTokens.gray300.toULong())
    val FieldBackground: Color get() = Color(ColorTokens.gray50.toULong())
}

val AccentGreen: Color get() = Color(ColorTokens.green500.toULong())
val IconDisabled: Color get() = Color(ColorTokens.gray300.toULong())

/** The scrim behind light system bars, as an ARGB Int. */
object SystemBarColors {
    @JvmField val scrimColor: Int = 0x801B1B1B.toInt()
}

/** Tells SystemBarStyle.auto whether the bars are dark: the theme's own answer, whatever the resources say. */
class DarkModeDetector(private val isDark: Boolean, private val variant: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = isDark
}

/** The theme's values for the decompiled screens: raw spacings, text styles and raw colours. */
object AppTheme {
    @JvmStatic
    fun spacing(composer: Composer): DsSpacingValues = composer.consume(DsSpacingValues.local)

    @JvmStatic
    fun typography(composer: Composer): AppTextStyles = composer.consume(AppTextStyles.local)

    @JvmStatic
    fun colors(composer: Composer): DsColors = composer.consume(ColorTokens.cache)
}

object ThemeComposables {
    /** DSTheme(content), called with the caller's composer. */
    @JvmStatic
    fun DSTheme(content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) =
        text.theme.DsTheme.provide(content, composer, changed, defaults)
}
