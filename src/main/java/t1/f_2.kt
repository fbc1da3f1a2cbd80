/*
 * Hand-on for the decompiled code's name t1.f_2: members of compose ui-unit Dp (a value class, so
 * its compiled members are mangled) with the Dp as a raw Float.
 */
package t1

import androidx.compose.ui.unit.Dp

object f_2 {
    /** Dp equality (equals-impl0). */
    @JvmStatic
    fun a(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    /** Dp.toString(), e.g. "8.0.dp". */
    @JvmStatic
    fun b(value: Float): String = Dp(value).toString()
}
