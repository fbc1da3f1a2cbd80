/*
 * Compose content lambda that draws a value text sized by height: kinds 0 and 1 use
 * renderAmountText, any other kind uses renderValueText, both with null in the second slot and
 * only the scope bits of the flags.
 */
package app.ui.challenge

import J.v_2
import app.ui5.renderValueText
import androidx.compose.runtime.ComposerImpl

class OverlayLambda(
    private val kind: Int,
    private val height: Double,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val scope = p1 as v_2
        val composer = p2 as ComposerImpl
        var n = p3 as Int
        // Records whether the scope changed so the group can be skipped.
        if (n and 6 == 0) {
            n = n or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((n and 0x13) != 18, p3 and 1)) {
            when (kind) {
                0, 1 -> renderAmountText(scope, null, height, composer, n and 0x0E)
                else -> renderValueText(scope, null, height, composer, n and 0x0E)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
