/*
 * Departure city with an id, a name and two disabled flags, all required when decoded.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepartureCityDTO(
    @SerialName("id") val id: Int,
    @SerialName("name") val name: String,
    @SerialName("disabled") val disabled: Boolean,
    @SerialName("disabledRailways") val disabledRailways: Boolean,
)
