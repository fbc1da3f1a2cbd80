/*
 * Serializable transfer offer with an id, provider, direction, price and airport and hotel ids.
 * Distance, route time, service class and service options are optional and default to null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TransferOfferDTO(
        val id: String,
        val provider: String,
        val direction: Direction,
        val price: Int,
        val airportId: Int,
        val hotelId: Int,
        val distance: Int? = null,
        val routeTime: Int? = null,
        val serviceClass: ServiceClass? = null,
        val serviceOptions: TransferServiceOptionsDTO? = null,
)
