/*
 * Passes the placeable to g with range.first as the first int argument and 0 as the second when
 * mode is 0, and the two swapped otherwise.
 */
package app.compose.ui

import U0.e0_2
import U0.f0

class LayoutPlacer(
    val placeable: f0,
    val range: IntRange,
    val mode: Int,
) :
    (e0_2) -> Unit {

    override fun invoke(layoutScope: e0_2) {
        when (mode) {
            0 -> layoutScope.g(placeable, range.first, 0)
            else -> layoutScope.g(placeable, 0, range.first)
        }
    }
}
