/*
 * Routes a chosen product type. The two insurance types go to selectTraveler. Every other type
 * looks up its option in state and runs runWithLoader for the matching ServiceKind, with four
 * steps that share that lookup.
 */
package app.insurance

import ancillary.ProductType
import domain.ServiceKind
import kotlinx.coroutines.CoroutineScope

internal class SelectServiceCoroutine(
    private val type: ProductType,
    private val viewModel: UpsellViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (listOf(
                ProductType.CancellationInsurance,
                ProductType.MedicalInsurance
            ).contains(type)
        ) {
            viewModel.selectTraveler(type)
        } else {
            // The same findOption result is handed unchanged to all four steps below.
            val containerResult = viewModel.state.value.findOption(type)
            // This when is an expression with no else branch, so it must cover every ProductType,
            // and a new type needs a branch here. For example, Transfer maps to
            // ServiceKind.Transfer.
            val service: ServiceKind = when (type) {
                ProductType.Concierge -> ServiceKind.Concierge
                ProductType.Transfer -> ServiceKind.Transfer
                ProductType.AdditionalBaggage -> ServiceKind.AdditionalBaggage
                ProductType.FlightSpecification -> ServiceKind.FlightSpecification
                ProductType.Visa -> ServiceKind.Visa
                ProductType.CancellationInsurance -> ServiceKind.Insurance
                ProductType.MedicalInsurance -> ServiceKind.Insurance
            }
            viewModel.runWithLoader(
                service,
                ServiceStartCoroutine(viewModel, containerResult),
                ServiceLoadingCoroutine(viewModel, containerResult),
                ServiceSuccessCoroutine(viewModel, type, containerResult),
                ServiceResultCoroutine(viewModel, type, containerResult)
            )
        }
    }
}
