/*
 * Handles a successful upsell container. Each enabled insurance upsell is switched off in state,
 * gets a removal event with true, and is followed by a 5 ms pause. After that, a ScrollEvent
 * carries the container's total amount and first payment price.
 */
package app.insurance

import payment.result.UpsellSuccessContainer

internal class MonitorPlanCoroutine(private val viewModel: UpsellViewModel) : suspend (UpsellSuccessContainer) -> Unit {
    override suspend fun invoke(container: UpsellSuccessContainer) {
        if (viewModel.state.value.medicalInsuranceUpsell.isEnabled) {
            viewModel.updateState(viewModel.state.value.medicalInsuranceUpsell.copy(isEnabled = false))
            viewModel.handleInsuranceEvent(
                UpsellUiEvent(UpsellRemovedEvent(viewModel.state.value.medicalInsuranceUpsell, true))
            )
            kotlinx.coroutines.delay(5)
        }
        // This check reads state again, so each upsell is handled on its own. Only the
        // cancellation branch also calls resetTransfersAfterError.
        if (viewModel.state.value.cancellationInsuranceUpsell.isEnabled) {
            viewModel.updateState(viewModel.state.value.cancellationInsuranceUpsell.copy(isEnabled = false))
            viewModel.resetTransfersAfterError()
            viewModel.handleInsuranceEvent(
                UpsellUiEvent(UpsellRemovedEvent(viewModel.state.value.cancellationInsuranceUpsell, true))
            )
            kotlinx.coroutines.delay(5)
        }
        // Sent on every call, even when neither upsell was enabled.
        viewModel.handleInsuranceEvent(ScrollEvent(container.totalAmount, container.firstPaymentPrice))
    }
}
