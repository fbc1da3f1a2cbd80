package text.theme

/**
 * bodyCaps reuses TypographyBody, so it carries the same weights and sizes as body.
 */
data class DSTypography(
	val heading: TypographyHeading,
	val body: TypographyBody,
	val bodyCaps: TypographyBody,
	val caption: TypographyCaption
)
