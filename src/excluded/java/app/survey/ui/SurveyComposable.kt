/*
 * Renders one of two survey cards as a composable body that takes an argument, a composer and a
 * changed-flag word. The kind value picks the card. Kind 0 treats the first argument as an inner
 * text field and hands the texts, the TextFieldStyle payload and a value read from dpState to
 * ui.LabeledSurveyCard. Any other kind treats the payload as a callback, remembers a click handler
 * built from it, and calls CallbackActivity3.headerContent. Each branch works out whether its
 * inputs changed, then either draws or tells the composer to skip its group.
 */
package app.survey.ui

import checkout.EventDispatcher

import app.challenge.ui.CallbackActivity3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl


/**
 * What payload holds depends on kind: a TextFieldStyle for kind 0 and a one-argument function
 * otherwise. A mismatch throws ClassCastException at the cast.
 */
class SurveyComposable(
    val title: String,
    val subtitle: String,
    val description: String,
    val payload: Any?,
    val dpState: MutableState,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val err = p2 as Composer
        var changed = p3 as Int
        when (this.kind) {
            0 -> {
                val innerTextField = p1 as (Any?, Any?) -> Any?
                if ((changed and 0b0110) == 0b0000) {
                    changed = changed or if ((err as ComposerImpl).changedInstance(innerTextField))
                        0b0100 else 0b0010
                }
                // The mask 0x13 keeps bits 0, 1 and 4. For example, changed 0b10010 gives 18, so
                // shouldRender is false, while 0b10100 gives 0b10000, so it is true.
                val shouldRender = (changed and 0x13) != 18
                val composer = err as ComposerImpl
                if (composer.shouldExecute(shouldRender, changed and 0b0001)) {
                    val style = payload as TextFieldStyle
                    // The last argument shifts bits 1-3 of changed up to bits 25-27 (0xe000000).
                    // For example, 0b0100 becomes 0x4000000.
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
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // This branch masks with 0x11, so only bits 0 and 4 count. A value of 16 (bit 4
                // set, bit 0 clear) makes shouldRender false.
                val shouldRender = (changed and 0x11) != 16
                val composer = err as ComposerImpl
                if (composer.shouldExecute(shouldRender, changed and 0b0001)) {
                    val modifier = androidx.compose.foundation.layout.d_2
                        .f(androidx.compose.ui.Modifier, (dpState.value as t1.f_2).a, 0.0f, 2)
                    val onPaymentSuccess = payload as (Any?) -> Any?
                    val webViewProcessorRef = composer.changed(onPaymentSuccess)
                    var previousState = composer.rememberedValue()
                    // Remember the click handler; recreate it when the callback changes.
                    if (webViewProcessorRef || previousState == androidx.compose.runtime.Composer.Empty) {
                        // The handler is an EventDispatcher of kind 5 and is later cast to a
                        // no-argument function. Storing it with updateRememberedValue lets the
                        // next composition read it back through rememberedValue instead of
                        // building a new one.
                        previousState = EventDispatcher(onPaymentSuccess, 5)
                        composer.updateRememberedValue(previousState)
                    }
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
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both branches fall through to Unit, because the composable body returns no value.
        return Unit
    }
}
