package text.theme

import app.factories.ColorValue
import style.TypographyBase

/**
 * Every body weight must supply all five sizes, xs through xl.
 */
data class TypographyBodySizeSet(
	val xs: ColorValue,
	val s: ColorValue,
	val m: ColorValue,
	val l: ColorValue,
	val xl: ColorValue
) {
	/** The typography table (Typography.java) builds each set from its TypographyBase styles. */
	constructor(xs: TypographyBase, s: TypographyBase, m: TypographyBase, l: TypographyBase, xl: TypographyBase) :
		this(xs.style, s.style, m.style, l.style, xl.style)

	/** The sizes the screens read by other names. */
	@JvmField
	val caption: ColorValue = xs

	@JvmField
	val small: ColorValue = s

	@JvmField
	val regular: ColorValue = m

	@JvmField
	val medium: ColorValue = m

	@JvmField
	val large: ColorValue = l

	val style: ColorValue get() = m
}
