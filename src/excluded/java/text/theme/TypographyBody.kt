package text.theme

/**
 * Three weights, each with the same five size slots.
 */
data class TypographyBody(
	val regular: TypographyBodySizeSet,
	val medium: TypographyBodySizeSet,
	val bold: TypographyBodySizeSet
)
