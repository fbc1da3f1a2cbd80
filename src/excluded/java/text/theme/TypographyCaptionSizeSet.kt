package text.theme

import app.factories.ColorValue

/**
 * Captions have just two sizes, s and m, against body's five.
 */
data class TypographyCaptionSizeSet(
	val s: ColorValue,
	val m: ColorValue,
)
