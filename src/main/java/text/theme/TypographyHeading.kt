package text.theme

import app.factories.ColorValue
import style.TypographyBase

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
) {
	/** The typography table (Typography.java) builds the headings from its TypographyBase styles. */
	constructor(
		hL1: TypographyBase, hL2: TypographyBase, hL3: TypographyBase, h1: TypographyBase, h2: TypographyBase,
		h3: TypographyBase, h4: TypographyBase, h5: TypographyBase, h6: TypographyBase,
	) : this(hL1.style, hL2.style, hL3.style, h1.style, h2.style, h3.style, h4.style, h5.style, h6.style)

	/** The heading sizes the screens read by other names: h4 to h6. */
	@JvmField
	val s: ColorValue = h6

	@JvmField
	val m: ColorValue = h5

	@JvmField
	val l: ColorValue = h4

	val small: ColorValue get() = s
	val medium: ColorValue get() = m
	val large: ColorValue get() = l
	val textStyle: ColorValue get() = m

	@JvmField
	val emphasized: ColorValue = h6

	val subtitle: ColorValue get() = h6
}
