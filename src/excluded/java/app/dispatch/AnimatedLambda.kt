/*
 * Stores the arguments for one call of androidx.compose.animation.b_2 so that a Composer can
 * replay it later. The invoke method picks d or e by kind and passes changedB through unchanged.
 */
package app.dispatch

class AnimatedLambda(
    val flag: Boolean,
    val modifier: androidx.compose.ui.Modifier,
    val enter: A.g0_2,
    val exit: A.i0_2,
    val label: String,
    val content: Function3<*, *, *, *>,
    val changedA: Int,
    val changedB: Int,
    val kind: Int,
) : Function2<androidx.compose.runtime.Composer?, Int?, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changed: Int?,
    ) {
        // The changed value passed to invoke is ignored. The flags come from changedA with its
        // lowest bit forced on, then passed through updateChangedFlags.
        val changed1 = androidx.compose.runtime.updateChangedFlags(changedA or 1)
        // Only kind 0 casts content to androidx.compose.runtime.internal.ComposableLambda and calls d; any other kind passes it uncast to e.
        if (kind == 0) {
            androidx.compose.animation.b_2.d(flag, modifier, enter, exit, label, content as androidx.compose.runtime.internal.ComposableLambda, composer, changed1, changedB)
        } else {
            androidx.compose.animation.b_2.e(flag, modifier, enter, exit, label, content, composer, changed1, changedB)
        }
    }
}
