/*
 * A serializable region record; note that isRegionCapital is an Int, not a Boolean.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class RegionDTO(
    val id: Int,
    val name: String,
    val isRegionCapital: Int,
    val departureCity: CityDTO,
    val phoneNumber: String,
)
