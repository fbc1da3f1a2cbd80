package text.theme

import shape.Shape

/**
 * All four size slots are required; none has a default.
 */
data class DSShape(
	val s: Shape,
	val m: Shape,
	val l: Shape,
	val xl: Shape,
) {
	/** The sizes the screens read by other names. */
	@JvmField
	val small: Shape = s

	@JvmField
	val medium: Shape = m

	@JvmField
	val large: Shape = l

	@JvmField
	val extraLarge: Shape = xl

	@JvmField
	val button: Shape = m
}
