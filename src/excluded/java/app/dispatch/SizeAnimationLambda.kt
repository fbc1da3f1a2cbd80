/*
 * Measures the child with constraints.a and lays it out at a size packed into one Long, placing it
 * at (0, 0). Only when scope.S() is true can sizeFunction shrink that size to zero.
 */
package app.dispatch

class SizeAnimationLambda(
    val sizeFunction: (Any?) -> Any?,
    val visibleState: B.L0_2,
) : Function3<U0.U_2, U0.Q_2, t1.a_2, Any?> {
    override fun invoke(
        scope: U0.U_2,
        measurable: U0.Q_2,
        constraints: t1.a_2,
    ): Any? {
        val placeable = measurable.t(constraints.a)
        // width in the high 32 bits, height in the low 32 bits
        val size =
            if (scope.S()) {
                val visible = sizeFunction((visibleState.d as androidx.compose.runtime.MutableState).value)
                // sizeFunction must return a Boolean here; false yields a 0 by 0 size.
                if (visible as Boolean) {
                    // Masking the height keeps its sign bits from overwriting the width: 100 by 50
                    // packs and unpacks back to 100 and 50.
                    placeable.a.toLong() shl 32 or (placeable.b.toLong() and 4294967295L)
                } else {
                    0L
                }
            } else {
                placeable.a.toLong() shl 32 or (placeable.b.toLong() and 4294967295L)
            }
        return Q.a_2.t(scope, (size shr 32).toInt(), (4294967295L and size).toInt(), PlacementLambda(placeable, 0))
    }
}
