/*
 * The names the screens import from package app.theme for the design system (text.theme): its
 * locals under these screens' names, the value classes they cast them to, and fixed colours picked
 * from the design system's palette (ColorTokens).
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import text.theme.ColorTokens
import text.theme.DSTypography
import text.theme.DsColors
import text.theme.DsSpacingValues
import text.theme.Typography

typealias AppColors = DsColors
typealias ThemeColors = DsColors
typealias Spacing = DsSpacingValues
typealias LocalAppColors = text.theme.LocalDsColors
typealias LocalDimensions = text.theme.LocalDsSpacing
typealias LocalTypography = app.ui.theme.LocalTypography

object ThemeLocals {
    @JvmField val localColors: ProvidableCompositionLocal<DsColors> = ColorTokens.cache
}

object ColorLocals {
    @JvmField val localColors: ProvidableCompositionLocal<DsColors> = ColorTokens.cache
}

object SpacingLocals {
    @JvmField val localSpacing: ProvidableCompositionLocal<DsSpacingValues> = DsSpacingValues.local
}

/** Body and label text styles, as the menu screens read them through a local. */
class DsTypographyHolder(ds: DSTypography) {
    @JvmField val styles = Styles(Text(ds.body.regular.m, ds.body.regular.s))

    class Text(@JvmField val body: TextStyle, @JvmField val label: TextStyle)

    class Styles(@JvmField val text: Text)
}

object TypographyTokens {
    @JvmField
    val LocalTypography: ProvidableCompositionLocal<DsTypographyHolder> =
        staticCompositionLocalOf { DsTypographyHolder(Typography.typographyStyles) }
}

/** Fixed colours, as raw packed colours. */
object AppPalette {
    @JvmField val iconTint: Long = ColorTokens.lightColors.textSecondary
}

/** The dimmed overlay over a picker. */
val OverlayTint: Color get() = Color(ColorTokens.gray900.toULong())

/** Weekend days in a date picker. */
val WeekendTint: Color get() = Color(ColorTokens.red500.toULong())
