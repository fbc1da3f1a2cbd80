/*
 * A composable lambda that draws a ConversationHeader with the given text, style and padding,
 * using a modifier built from remembered layout state.
 */
package app.ui5

import app.layout.LayoutModifiers
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.ui2.OverlayHeaderFooterScope

class OverlayHeaderFooter(
    private val style: Int,
    private val padding: Int,
    private val text: String
) : (OverlayHeaderFooterScope, Composer, Int) -> Unit {
    override fun invoke(scope: OverlayHeaderFooterScope, composer: Composer, flags: Int) {
        // The body is skipped only when bit 0x10 is set and bit 0x01 is clear, so flags 16 skips
        // and 17 runs; a skipped call jumps to the group end.
        val shouldEmit = (flags and 0x11) != 16
        val key = flags and 1

        if (composer.shouldExecute(shouldEmit, key)) {
            val baseModifier = Modifier
            val finalModifier: Modifier =
                LayoutModifiers.applyState(baseModifier, LayoutModifiers.rememberState(0, composer, 1), false, true, true)
            ConversationHeader(text, finalModifier, style, padding, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
