/*
 * Passed as the last step to runWithLoader. For each enabled insurance upsell it emits a removal
 * event with false and pauses 5 ms, then hands the result to handleResult.
 */
package app.insurance

import app.request.BaseResult

internal class ApplyStateCoroutine(private val viewModel: UpsellViewModel) : suspend (BaseResult) -> Unit {
    override suspend fun invoke(state: BaseResult) {
        if (viewModel.state.value.medicalInsuranceUpsell.isEnabled) {
            // Unlike MonitorPlanCoroutine, this leaves isEnabled unchanged in state.
            viewModel.handleInsuranceEvent(
                UpsellUiEvent(UpsellRemovedEvent(viewModel.state.value.medicalInsuranceUpsell, false))
            )
            kotlinx.coroutines.delay(5)
        }
        if (viewModel.state.value.cancellationInsuranceUpsell.isEnabled) {
            viewModel.handleInsuranceEvent(
                UpsellUiEvent(UpsellRemovedEvent(viewModel.state.value.cancellationInsuranceUpsell, false))
            )
            kotlinx.coroutines.delay(5)
        }
        viewModel.handleResult(state)
    }
}
