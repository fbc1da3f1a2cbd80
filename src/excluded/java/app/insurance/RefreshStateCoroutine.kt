/*
 * Success step for reloading one upsell option. It disables params in state, emits the removal
 * event, waits 5 ms, then emits a ScrollEvent with the container's totals.
 */
package app.insurance

import ancillary.SearchOption
import payment.result.UpsellSuccessContainer

internal class RefreshStateCoroutine(private val viewModel: UpsellViewModel, private val params: SearchOption) :
    suspend (UpsellSuccessContainer) -> Unit {
    override suspend fun invoke(container: UpsellSuccessContainer) {
        viewModel.updateState(params.copy(isEnabled = false))
        viewModel.handleInsuranceEvent(UpsellUiEvent(UpsellRemovedEvent(params, true)))
        kotlinx.coroutines.delay(5)
        viewModel.handleInsuranceEvent(ScrollEvent(container.totalAmount, container.firstPaymentPrice))
    }
}
