/*
 * Wraps composable content in the light design system: DSTheme provides one fixed value to each
 * composition local, and content only runs inside that provider, where its reads get these values.
 */
package text.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.intercom.composables.ColorDefaults
import shadow.DefaultShadow
import shadow.LocalShadow

/**
 * DSTheme always provides false here, matching the light colors it installs alongside.
 */
val DarkMode = staticCompositionLocalOf { false }

@Composable
fun DSTheme(
	content: @Composable () -> Unit,
) {
	CompositionLocalProvider(
		(DarkMode provides false),
		(ColorTokens.cache provides ColorTokens.lightColors),
		(Typography.textProvider provides Typography.typographyStyles),
		(PaddingTokens.cache provides PaddingTokens.defaultPaddings),
		(ShapeTokens.cache provides ShapeTokens.defaultShapes),
		(LocalShadow provides DefaultShadow),
		(ColorDefaults.colorLocal provides ColorDefaults.defaultColors),
	) {
		content()
	}
}
