/*
 * Describes an airline with a required id and name and an optional iata that defaults to null.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AirlineDTO(
    @SerialName(value = "id") val id: Int,
    @SerialName(value = "name") val name: String,
    @SerialName(value = "iata") val iata: String? = null,
) {
    companion object
}
