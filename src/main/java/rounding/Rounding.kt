/*
 * Halves round up, so 2.5 gives 3 and -2.5 gives -2.
 */
package rounding

/** Rounding to whole numbers. */
object Rounding {
    @JvmStatic
    fun roundFloat(value: Float): Int = Math.round(value)

    @JvmStatic
    fun roundDouble(value: Double): Int = Math.round(value).toInt()
}
