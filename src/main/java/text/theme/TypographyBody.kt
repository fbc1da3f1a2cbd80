package text.theme

import androidx.compose.ui.text.TextStyle

/**
 * Three weights, each with the same five size slots.
 */
data class TypographyBody(
	val regular: TypographyBodySizeSet,
	val medium: TypographyBodySizeSet,
	val bold: TypographyBodySizeSet
) {
	/** The weights and sizes the screens read by other names. */
	@JvmField
	val primary: TypographyBodySizeSet = regular

	@JvmField
	val secondary: TypographyBodySizeSet = regular

	@JvmField
	val accent: TypographyBodySizeSet = medium

	@JvmField
	val small = TypographyWeights(regular.s, medium.s, bold.s)

	val emphasized: TextStyle get() = medium.m
}
