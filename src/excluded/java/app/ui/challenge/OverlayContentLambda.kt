/*
 * Wraps a bank card form section as a Compose content lambda: when the composer lets it run, it
 * builds a modifier and passes the id, enabled flag, form, padding and click callback unchanged to
 * renderFormSection; otherwise it skips to the group end.
 */
package app.ui.challenge

import J.v_2
import Q1.h_2
import cardform.BankCardFormUi
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class OverlayContentLambda(
    private val id: Int,
    private val enabled: Boolean,
    private val content: BankCardFormUi,
    private val padding: Int,
    private val onClick: (Any?) -> Unit,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val scope = p1 as v_2
        val composer = p2 as ComposerImpl
        // Among the bits of mask 0x11, only p3 = 16 yields false.
        if (composer.shouldExecute((p3 and 0x11) != 16, p3 as Int and 1)) {
            val modifier: Modifier =
                h_2.Z(
                    androidx.compose.ui.Modifier,
                    h_2.X(0, composer, 1),
                    false,
                    true,
                    true,
                )
            renderFormSection(
                modifier = modifier,
                id = id,
                enabled = enabled,
                content = content,
                padding = padding,
                onClick = onClick,
                composer = composer,
                flags = 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
