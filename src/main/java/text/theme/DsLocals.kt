/*
 * The design system's CompositionLocals as the Compose screens read them (LocalDsColors.current.
 * textPrimary, LocalDsPaddings.current.l ...): the token classes' own locals (ColorTokens.cache,
 * Typography.textProvider, PaddingTokens.cache, ShapeTokens.cache) read as Compose values, colours as
 * Color and paddings as Dp, with the role names the screens use beside the tokens' own.
 */
package text.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Tokens hold colours as packed Longs. The bits are read as a ULong, Color's packed form, with no
 * conversion, so a token must already use Color's packed layout.
 */
private fun color(packed: Long) = Color(packed.toULong())

/** The colour roles of a DsColors set, as Color; the role names the screens use map to its tokens. */
class DsColorScheme(@JvmField val tokens: DsColors) {
    // Nothing is cached: each read converts the token again and builds a new Color.
    val brandPrimary: Color get() = color(tokens.brandPrimary)
    val brandSecondary: Color get() = color(tokens.brandSecondary)
    val brandTertiary: Color get() = color(tokens.brandTertiary)
    val textPrimary: Color get() = color(tokens.textPrimary)
    val textSecondary: Color get() = color(tokens.textSecondary)
    val textTertiary: Color get() = color(tokens.textTertiary)
    val textInverseWhite: Color get() = color(tokens.textInverseWhite)
    val textInverseBlack: Color get() = color(tokens.textInverseBlack)
    val backgroundPrimary: Color get() = color(tokens.backgroundPrimary)
    val backgroundSecondary: Color get() = color(tokens.backgroundSecondary)
    val backgroundIllustration: Color get() = color(tokens.backgroundIllustration)
    val backgroundToggleUnchecked: Color get() = color(tokens.backgroundToggleUnchecked)
    val textBlueTransparent: Color get() = color(tokens.textBlueTransparent)

    // Brand and accent.
    val primary: Color get() = brandPrimary
    // These aliases read the role properties rather than the tokens, so they follow whatever set
    // the scheme wraps. accent, primary, progressColor and buttonBackground are all the same
    // colour.
    val accent: Color get() = brandPrimary
    val secondary: Color get() = brandSecondary
    val link: Color get() = brandSecondary
    val linkText: Color get() = brandSecondary
    val progressColor: Color get() = brandPrimary
    val iconSelected: Color get() = brandPrimary
    val buttonBackground: Color get() = brandPrimary
    val active: Color get() = brandPrimary
    // This colour comes from a fixed ColorTokens palette entry, not from tokens, so providing
    // another DsColors set does not change it.
    val pressedContainer: Color get() = color(ColorTokens.orange700)
    val onPrimary: Color get() = textInverseWhite
    val onAccent: Color get() = textInverseWhite
    val onButton: Color get() = textInverseWhite

    // Surfaces.
    val background: Color get() = backgroundPrimary
    val surface: Color get() = backgroundPrimary
    val surfaceSelected: Color get() = backgroundSecondary
    val selectedBackground: Color get() = backgroundSecondary
    val primaryLight: Color get() = backgroundSecondary
    // Like pressedContainer, disabledContainer and divider read fixed palette entries and ignore
    // the provided set.
    val disabledContainer: Color get() = color(ColorTokens.gray100)
    val divider: Color get() = color(ColorTokens.gray200)
    val outline: Color get() = backgroundToggleUnchecked
    val border: Color get() = backgroundToggleUnchecked

    // Text and icons on surfaces.
    val onSurface: Color get() = textPrimary
    val text: Color get() = textPrimary
    val textColor: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val content: Color get() = textPrimary
    val contentColor: Color get() = textPrimary
    val secondaryText: Color get() = textSecondary
    val icon: Color get() = textSecondary
    val iconColor: Color get() = textSecondary
    val iconTint: Color get() = textSecondary
    val textDisabled: Color get() = textTertiary
    val textHint: Color get() = textTertiary
    val hint: Color get() = textTertiary
    val hintText: Color get() = textTertiary
    val textMuted: Color get() = textTertiary
    val muted: Color get() = textTertiary
    val inactive: Color get() = textTertiary
    val disabledContent: Color get() = textTertiary
    val onSurfaceDisabled: Color get() = textTertiary
}

/** A DsPaddings scale as Dp, with the size names the screens use beside its steps. */
class DsPaddingScale(@JvmField val tokens: DsPaddings) {
    /**
     * Token steps are raw dp Floats. Each getter wraps one in a new Dp on every read.
     */
    val xxxs: Dp get() = Dp(tokens.xxxs)
    val xxs: Dp get() = Dp(tokens.xxs)
    val xs: Dp get() = Dp(tokens.xs)
    val s: Dp get() = Dp(tokens.s)
    val m: Dp get() = Dp(tokens.m)
    val l: Dp get() = Dp(tokens.l)
    val xl: Dp get() = Dp(tokens.xl)
    val xxl: Dp get() = Dp(tokens.xxl)
    val xxxl: Dp get() = Dp(tokens.xxxl)

    /**
     * The size names cover only some steps: extraSmall is xxs, small is xs, medium is m, large is
     * xl and extraLarge is xxl. This matches DsSpacingValues, and s, l, xxxs and xxxl have no
     * alias.
     */
    val extraSmall: Dp get() = xxs
    val small: Dp get() = xs
    val medium: Dp get() = m
    val large: Dp get() = xl
    val extraLarge: Dp get() = xxl
    val paddingXL: Dp get() = xl
}

/** Gaps between items, taken from the padding scale. */
class DsSpacing(@JvmField val paddings: DsPaddingScale) {
    /**
     * Every gap reads through paddings, so it shows whatever scale this object wraps. Several
     * names share a step: small, itemSpacing, verticalPadding and handleTopPadding are all xs.
     */
    val extraSmall: Dp get() = paddings.xxs
    val iconGap: Dp get() = paddings.xxs
    val small: Dp get() = paddings.xs
    val itemSpacing: Dp get() = paddings.xs
    val medium: Dp get() = paddings.m
    val sectionSpacing: Dp get() = paddings.m
    val large: Dp get() = paddings.xl
    val extraLarge: Dp get() = paddings.xxl
    /**
     * The spacing names here go through small, medium, large and extraLarge, so they change with
     * those.
     */
    val spacingSmall: Dp get() = small
    val spacingMedium: Dp get() = medium
    val spacingLarge: Dp get() = large
    val spacingExtraLarge: Dp get() = extraLarge
    val verticalPadding: Dp get() = paddings.xs
    val handleTopPadding: Dp get() = paddings.xs
    val handleSpacing: Dp get() = paddings.m

    /**
     * The default is built from PaddingTokens.defaultPaddings, not from PaddingTokens.cache.
     * Providing other paddings through LocalDsPaddings therefore changes LocalDsSpacing.current
     * but not this local unless it is provided too.
     */
    companion object {
        /** A local of the default spacings, for the screens that read spacing through one. */
        @JvmField
        val local = staticCompositionLocalOf { DsSpacing(DsPaddingScale(PaddingTokens.defaultPaddings)) }
    }
}

/**
 * Reading and providing both go through ColorTokens.cache, so the DsColors given with provides is
 * what current wraps.
 */
object LocalDsColors {
    val current: DsColorScheme
        /**
         * A new DsColorScheme is built on each read. ReadOnlyComposable lets this getter read the
         * local without a group of its own.
         */
        @Composable @ReadOnlyComposable get() = DsColorScheme(ColorTokens.cache.current)

    /**
     * This provides the raw token set, not a DsColorScheme. current wraps it on read.
     */
    infix fun provides(value: DsColors): ProvidedValue<DsColors> = ColorTokens.cache provides value
}

object LocalDsTypography {
    val current: DSTypography
        /**
         * The typography set comes back as the local holds it, with no wrapping.
         */
        @Composable @ReadOnlyComposable get() = Typography.textProvider.current

    infix fun provides(value: DSTypography): ProvidedValue<DSTypography> = Typography.textProvider provides value
}

object LocalDsPaddings {
    val current: DsPaddingScale
        /**
         * As with colours, each read wraps the held DsPaddings in a new DsPaddingScale.
         */
        @Composable @ReadOnlyComposable get() = DsPaddingScale(PaddingTokens.cache.current)

    infix fun provides(value: DsPaddings): ProvidedValue<DsPaddings> = PaddingTokens.cache provides value
}

object LocalDsShapes {
    val current: DSShape
        /**
         * Shapes come back unwrapped, exactly as ShapeTokens.cache holds them.
         */
        @Composable @ReadOnlyComposable get() = ShapeTokens.cache.current

    infix fun provides(value: DSShape): ProvidedValue<DSShape> = ShapeTokens.cache provides value
}

/**
 * This object has no provides, because its value is derived from LocalDsPaddings.current. Spacing
 * therefore follows whatever paddings are provided: for example, a set whose xs is 8 gives small,
 * itemSpacing and verticalPadding of 8.dp.
 */
object LocalDsSpacing {
    val current: DsSpacing
        @Composable @ReadOnlyComposable get() = DsSpacing(LocalDsPaddings.current)
}
