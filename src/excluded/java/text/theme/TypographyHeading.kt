package text.theme

import app.factories.ColorValue

/**
 * All nine heading styles are required; hL1–hL3 sit beside h1–h6.
 */
data class TypographyHeading(
	val hL1: ColorValue,
	val hL2: ColorValue,
	val hL3: ColorValue,
	val h1: ColorValue,
	val h2: ColorValue,
	val h3: ColorValue,
	val h4: ColorValue,
	val h5: ColorValue,
	val h6: ColorValue,
)
