/*
 * A route with required night counts and optional there and back flights that default to null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class UnspecifiedRouteDTO(
    val nights: Int,
    val nightsInHotel: Int,
    val there: UnspecifiedFlightDTO? = null,
    val back: UnspecifiedFlightDTO? = null
)
