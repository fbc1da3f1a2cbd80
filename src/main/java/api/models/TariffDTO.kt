/*
 * Tariff record with an id, a kind, baggage, hand luggage and cancellation DTOs; only tariffName
 * may be null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TariffDTO(
    val id: String,
    val type: ChipPositionKind,
    val tariffName: String?,
    val baggage: TariffBaggageDTO,
    val handLuggage: TariffHandLuggageDTO,
    val cancellationPolicy: TariffCancellationPolicyDTO
)
