/*
 * The design system's theme as its callers name it: provide(content) runs content under DSTheme
 * (from the decompiled lambdas, with the composer passed explicitly), and colors, typography,
 * spacing and shapes read the values DSTheme provides.
 */
package text.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import app.tasks2.ComposerUtils

@Suppress("UNCHECKED_CAST")
object DsTheme {
    /** DSTheme(content), called with the caller's composer; [defaults] is the shrunk call's mask. */
    @JvmStatic
    fun provide(content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) =
        ComposerUtils.call(composer) { DSTheme(content as @Composable () -> Unit) }

    val colors: DsColorScheme
        @Composable @ReadOnlyComposable get() = LocalDsColors.current

    val typography: DSTypography
        @Composable @ReadOnlyComposable get() = LocalDsTypography.current

    val paddings: DsPaddingScale
        @Composable @ReadOnlyComposable get() = LocalDsPaddings.current

    val spacing: DsSpacing
        @Composable @ReadOnlyComposable get() = LocalDsSpacing.current

    val shapes: DSShape
        @Composable @ReadOnlyComposable get() = LocalDsShapes.current

    /** The values for the decompiled screens, which read colours and spacings as raw values. */
    @JvmStatic
    fun colors(composer: Composer): DsColors = composer.consume(ColorTokens.cache)

    @JvmStatic
    fun typography(composer: Composer): DSTypography = composer.consume(Typography.textProvider)

    @JvmStatic
    fun spacing(composer: Composer): DsSpacingValues = composer.consume(DsSpacingValues.local)

    @JvmStatic
    fun shapes(composer: Composer): DSShape = composer.consume(ShapeTokens.cache)
}
