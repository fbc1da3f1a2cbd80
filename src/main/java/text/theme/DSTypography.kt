/*
 * Groups heading, body and caption styles and builds from them, at construction, the alias groups
 * that screens read; since these come from constructor values, copy() rebuilds them too.
 */
package text.theme

data class DSTypography(
	@JvmField
	val heading: TypographyHeading,
	@JvmField
	val body: TypographyBody,
	@JvmField
	val bodyCaps: TypographyBody,
	@JvmField
	val caption: TypographyCaption
) {
	/** The groups the screens read by other names, built from the sets above. */
	@JvmField
	val text = TypographyText(TextStyleSlot(body.regular.m), TextStyleSlot(body.medium.m), caption.regular.m)

	@JvmField
	val title = TypographyTitle(TypographySizes(heading.h6, heading.h5, heading.h4))

	@JvmField
	val label = TypographyLabel(
		TypographyWeights(body.regular.s, body.medium.s, body.bold.s),
		TypographySizes(body.regular.xs, body.regular.s, body.regular.m),
	)

	/**
	 * scale uses regular body s, m and l, while label's sizes use xs, s and m.
	 */
	@JvmField
	val scale = TypographyScale(TypographySizes(body.regular.s, body.regular.m, body.regular.l))
}
