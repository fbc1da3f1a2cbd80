/*
 * Blends two floats by a fraction: lerp(2, 6, 0.25) gives 3.
 */
package interpolation

/** Linear interpolation. */
object Lerp {
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction
}
