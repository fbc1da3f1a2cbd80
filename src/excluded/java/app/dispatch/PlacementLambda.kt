/*
 * Places the captured placeable at (0, 0) through one of three U0.e0_2 calls chosen by kind.
 */
package app.dispatch

class PlacementLambda(val placeable: U0.f0, val kind: Int) : Function1<U0.e0_2, Unit> {
    override fun invoke(scope: U0.e0_2) {
        when (kind) {
            0, 1, 2, 5 -> U0.e0_2.g(scope, placeable, 0, 0)
            3, 6 -> U0.e0_2.i(scope, placeable, 0, 0)
            4 -> U0.e0_2.j(scope, placeable, 0, 0)
            else -> U0.e0_2.i(scope, placeable, 0, 0)
        }
    }
}
