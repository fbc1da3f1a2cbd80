/*
 * Pairs the regular and bold caption size sets; holds only data.
 */
package text.theme

data class TypographyCaption(
	val regular: TypographyCaptionSizeSet,
	val bold: TypographyCaptionSizeSet,
)
