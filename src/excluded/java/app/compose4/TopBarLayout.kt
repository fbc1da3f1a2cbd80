/*
 * Places three measured pieces: the left one at x 0, the right one offset by its own a value, and
 * the center one centered horizontally. Each y centers its height within totalWidth.
 */
package app.compose4

import U0.e0_2
import U0.f0

class TopBarLayout(
    @JvmField val leftPlaceable: f0,
    @JvmField val totalWidth: Int,
    @JvmField val leftHeight: Int,
    @JvmField val rightPlaceable: f0,
    @JvmField val constraints: t1.a_2,
    @JvmField val rightHeight: Int,
    @JvmField val centerPlaceable: f0,
    @JvmField val centerHeight: Int
) : Function1<e0_2, Unit> {
    override fun invoke(scope: e0_2): Unit {
        // Left placeable at the start, vertically centered
        val leftY = totalWidth / 2 - leftHeight / 2
        val constrainedY = if (leftY < 0) 0 else leftY
        e0_2.g(scope, leftPlaceable, 0, constrainedY)

        // Right placeable at the end, vertically centered
        val constraintsVal = constraints
        // Only the y values and the center x are clamped at 0; this x is used as computed.
        val rightX = t1.a_2.h(constraintsVal.a) - rightPlaceable.a
        val rightY = totalWidth / 2 - rightHeight / 2
        val finalY = if (rightY < 0) 0 else rightY
        scope.f(rightPlaceable, rightX, finalY, 0.0f)

        // Center placeable centered in both directions
        val centerXInt = t1.a_2.h(constraintsVal.a) / 2 - centerPlaceable.a / 2
        val constrainedCenterX = if (centerXInt < 0) 0 else centerXInt
        val centerY = totalWidth / 2 - centerHeight / 2
        val finalCenterY = if (centerY < 0) 0 else centerY
        scope.f(centerPlaceable, constrainedCenterX, finalCenterY, 0.0f)

        return Unit
    }
}
