package app.ui.challenge

import J.v_2
import Q1.h_2
import cardform.BankCardFormUi
import app.tasks2.q_2
import x0.o_2
import x0.r_2

class OverlayContentLambda(
    private val id: Int,
    private val enabled: Boolean,
    private val content: BankCardFormUi,
    private val padding: Int,
    private val onClick: (Any?) -> Unit,
) : zc.c_2<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val scope = p1 as v_2
        val composer = p2 as q_2
        // When composer.T returns false the group is skipped, so content and onClick are not
        // passed on.
        if (composer.T(p3 as Int and 1, (p3 and 0x11) != 16)) {
            val modifier: r_2 =
                h_2.Z(
                    o_2.a,
                    h_2.X(0, composer, 1),
                    false,
                    true,
                    true,
                )
            // flags is always 0 here; every other argument is forwarded exactly as stored.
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
            composer.W()
        }
    }
}
