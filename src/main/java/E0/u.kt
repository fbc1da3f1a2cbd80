/*
 * Hand-on for the decompiled code's name E0.u: members of compose ui-graphics Color (a value class,
 * so its compiled members are mangled) with the colour as its raw packed Long. Where the code boxes
 * or unboxes a Color it now names androidx.compose.ui.graphics.Color itself.
 */
package E0

import androidx.compose.ui.graphics.Color

object u {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val e: Long = Color.White.value.toLong()
    @JvmField val j: Long = Color.Transparent.value.toLong()

    /** Read only to initialise the class (the value is never used). */
    @JvmField val l: Int = 0

    /** Color equality (equals-impl0). */
    @JvmStatic fun c(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    /** Color.copy(alpha = alpha). */
    @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color.alpha. */
    @JvmStatic fun d(color: Long): Float = Color(color.toULong()).alpha

    /** Unboxes a Color to its raw packed Long, as Color.unbox-impl does. */
    @JvmStatic fun unbox(color: Any): Long = (color as Color).value.toLong()

    /** Boxes a raw colour, as Color.box-impl does. */
    @JvmStatic fun box(color: Long): Any = Color(color.toULong())
}
