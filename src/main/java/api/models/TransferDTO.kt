/*
 * Applies TransferTouristGroupOptionsSerializer to every property in this file whose type it
 * handles. The generated TransferDTO serializer treats each property with a null default as
 * optional, using that default when it is absent from input.
 */
@file:UseSerializers(TransferTouristGroupOptionsSerializer::class)

package api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable
data class TransferDTO(
    val id: String,
    val type: TransferType,
    val resortId: Int,
    val airportId: Int,
    val description: String,
    val routeTime: String,
    val price: String,
    val waitingTime: String? = null,
    val conditions: String? = null,
    val provider: String? = null,
    val availability: TransferAvailabilityDTO? = null,
    val contactPhone: String? = null,
    val serviceClass: ServiceClass? = null,
    val direction: Direction? = null,
    val touristGroupOptions: TransferTouristGroupOptionsDTO? = null,
)
