package text.theme

import app.factories.ColorValue

/**
 * Every body weight must supply all five sizes, xs through xl.
 */
data class TypographyBodySizeSet(
	val xs: ColorValue,
	val s: ColorValue,
	val m: ColorValue,
	val l: ColorValue,
	val xl: ColorValue
)
