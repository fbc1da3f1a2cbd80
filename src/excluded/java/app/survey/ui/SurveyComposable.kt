package app.survey.ui

import checkout.EventDispatcher

import app.challenge.ui.CallbackActivity3

import app.tasks2.b0_2
import app.tasks2.l_2
import app.tasks2.m_2
import app.tasks2.q_2

import x0.o_2

/**
 * Kind 0 needs payload to be a TextFieldStyle and p1 an inner text field. Any other kind needs
 * payload to be a one-argument function.
 */
class SurveyComposable(
    val title: String,
    val subtitle: String,
    val description: String,
    val payload: Any?,
    val dpState: b0_2,
    val kind: Int
) : zc.c_2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val err = p2 as m_2
        var changed = p3 as Int
        when (this.kind) {
            0 -> {
                val innerTextField = p1 as (Any?, Any?) -> Any?
                if ((changed and 0b0110) == 0b0000) {
                    changed = changed or if ((err as q_2).i(innerTextField))
                        0b0100 else 0b0010
                }
                // Only bits 0, 1 and 4 count. For example, changed = 18 gives false.
                val shouldRender = (changed and 0x13) != 18
                val composer = err as q_2
                if (composer.T(changed and 0b0001, shouldRender)) {
                    val style = payload as TextFieldStyle
                    ui.LabeledSurveyCard(
                        title,
                        subtitle,
                        description,
                        style.textStyle,
                        style.hintStyle,
                        style.color,
                        style.border,
                        (dpState.value as t1.f_2).a,
                        innerTextField,
                        composer,
                        (changed shl 24) and 0xe000000
                    )
                } else {
                    composer.W()
                }
            }

            else -> {
                // This mask drops bit 1, so changed = 16 (0b10000) gives false, and 17 gives true.
                val shouldRender = (changed and 0x11) != 16
                val composer = err as q_2
                if (composer.T(changed and 0b0001, shouldRender)) {
                    val modifier = androidx.compose.foundation.layout.d_2
                        .f(o_2.a, (dpState.value as t1.f_2).a, 0.0f, 2)
                    val onPaymentSuccess = payload as (Any?) -> Any?
                    val webViewProcessorRef = composer.g(onPaymentSuccess)
                    var previousState = composer.Q()
                    // Remember the click handler; recreate it when the callback changes.
                    if (webViewProcessorRef || previousState == l_2.a) {
                        previousState = EventDispatcher(onPaymentSuccess, 5)
                        composer.n0(previousState)
                    }
                    // Whatever is stored at this position must be a no-argument function, or this
                    // cast throws.
                    val onBack = previousState as () -> Any?

                    CallbackActivity3.headerContent(
                        modifier,
                        title,
                        subtitle,
                        description,
                        onBack,
                        composer,
                        0
                    )
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
