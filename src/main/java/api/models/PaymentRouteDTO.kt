package api.models

import kotlinx.serialization.Serializable

/**
 * All three fields lack defaults, so every key must be present.
 */
@Serializable
data class PaymentRouteDTO(
	val id: String,
	val additionalTax: Int,
	val flights: FlightsDTO,
) {
	/** The flights there and back, under the name their serializer gives them. */
	typealias Flights = api.models.Flights
}
