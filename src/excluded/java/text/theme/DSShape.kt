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
)
