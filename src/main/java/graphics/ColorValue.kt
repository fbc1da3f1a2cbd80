/*
 * The decompiled code's name graphics.ColorValue, as the design system's colour sets
 * (designsystem.ButtonColors ...) call it: equality of compose Colors held as raw packed Longs
 * (Color.equals-impl0), and the Color class's stability flag that they read first. Hands on to
 * E0.u.
 */
package graphics

object ColorValue {
    @JvmField
    val stable: Int = E0.u.l

    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = E0.u.c(first, second)
}
