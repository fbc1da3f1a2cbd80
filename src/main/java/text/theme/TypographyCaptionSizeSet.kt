package text.theme

import app.factories.ColorValue
import style.TypographyBase

/**
 * Captions have just two sizes, s and m, against body's five.
 */
data class TypographyCaptionSizeSet(
	val s: ColorValue,
	val m: ColorValue,
) {
	/** The typography table (Typography.java) builds each set from its TypographyBase styles. */
	constructor(s: TypographyBase, m: TypographyBase) : this(s.style, m.style)
}
