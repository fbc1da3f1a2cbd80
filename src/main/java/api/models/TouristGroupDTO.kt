/*
 * Counts of adults, kids and infants in a group. kidsAges defaults to an empty list when its key
 * is absent.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TouristGroupDTO(
    @SerialName("adultsCount") val adultsCount: Int,
    @SerialName("kidsCount") val kidsCount: Int,
    @SerialName("infantsCount") val infantsCount: Int,
    @SerialName("kidsAges") val kidsAges: List<Int> = listOf()
)
