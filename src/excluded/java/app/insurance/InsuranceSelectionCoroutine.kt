/*
 * Starts the insurance flow by running runWithLoader for ServiceKind.Insurance. Its start,
 * loading, monitor-plan and apply-state steps all share this view model.
 */
package app.insurance

import domain.ServiceKind
import kotlinx.coroutines.CoroutineScope

internal class InsuranceSelectionCoroutine(private val viewModel: UpsellViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runWithLoader(
            ServiceKind.Insurance,
            InsuranceStartCoroutine(viewModel),
            InsuranceLoadingCoroutine(viewModel),
            MonitorPlanCoroutine(viewModel),
            ApplyStateCoroutine(viewModel)
        )
    }
}
