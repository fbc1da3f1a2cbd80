/*
 * Describes a route as a string id plus two required SimpleFlightDTO values, there and back.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleRouteDTO(
    @SerialName(value = "id") val id: String,
    @SerialName(value = "there") val there: SimpleFlightDTO,
    @SerialName(value = "back") val back: SimpleFlightDTO,
) {
    companion object
}
