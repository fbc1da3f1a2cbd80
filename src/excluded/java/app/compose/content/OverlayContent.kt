/*
 * Draws one of two overlay bodies from a shared PaymentState, picked by kind. Kind 0 shows the
 * payment-type selection panel. Any other kind shows either validation content or a message field.
 * Compose calls invoke with the composer as p2 and the change-flag word as p3, and p1 is ignored.
 * Both paths skip their work when the flags report no change. Each branch opens its own replace
 * group with a distinct key, so the alternatives never share slot positions.
 */
package app.compose.content

import androidx.compose.ui.platform.K_2
import app.payment2.PaymentState
import ui.UiUtils

class OverlayContent(
    val state: PaymentState,
    val onEvent: (Any?) -> Unit,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        val composer = p2 as androidx.compose.runtime.ComposerImpl
        val changed = p3 as Int
        // Both kinds turn on state.actualizationInProgress but split it the other way round. Kind
        // 0 draws nothing while actualization runs. The other kind shows validation while it runs
        // and the field otherwise.
        when (kind) {
            0 -> {
                // The bits under mask 0x11 equal 16 only when the caller reports this lambda as
                // unforced and unchanged. For example, changed = 16 may skip, while 17 (forced) or
                // 0 always executes.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val state = this.state
                    if (!state.actualizationInProgress) {
                        composer.startReplaceGroup(1674138728)
                        // actualizationInProgress is always false here because of the outer check,
                        // so only the upsell and loading flags can make inProgress true.
                        val inProgress = state.isUpsellInProgress ||
                                state.actualizationInProgress ||
                                state.loading
                        val agreed = state.agreedWithContract
                        // agreedWithContract is passed in two argument positions, and both receive
                        // the same value.
                        UiUtils.selectPanel(
                            state.selectedPaymentType,
                            inProgress,
                            state.customerEmail,
                            agreed,
                            agreed,
                            onEvent,
                            composer,
                            6
                        )
                    } else {
                        // While actualizing, an empty group with its own key is still opened, so
                        // the shared endReplaceGroup below stays balanced and the panel's slots
                        // are dropped.
                        composer.startReplaceGroup(1669634800)
                    }
                    // One call closes whichever of the two groups was started above.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val state = this.state
                    // Unlike kind 0, each branch here closes its own group before leaving.
                    if (state.actualizationInProgress) {
                        composer.startReplaceGroup(1917665485)
                        UiUtils.validationContent(null, state.selectedPaymentType, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1917837411)
                        val modifier = Q1.h_2.Z(
                            androidx.compose.ui.Modifier,
                            Q1.h_2.X(0, composer, 1),
                            false,
                            true,
                            true
                        )
                        // The field receives the whole PaymentState and onEvent rather than single
                        // values, so it reads whatever properties it needs itself.
                        UiUtils.fieldWithMessage(
                            androidx.compose.ui.input.nestedscroll.a_2.a(modifier, K_2.I(composer), null),
                            state,
                            onEvent,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
