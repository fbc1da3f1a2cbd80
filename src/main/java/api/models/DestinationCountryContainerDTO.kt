package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Страна с доп информацией о популярном направлении и выбранном критерии в этом направлении.
 */
@Serializable
data class DestinationCountryContainerDTO(
    @SerialName(value = "position") val position: Int,
    @SerialName(value = "isPopular") val isPopular: Int,
    @SerialName(value = "country") val country: DestinationCountryDTO,
    @SerialName(value = "capitalTourCriteria") val capitalTourCriteria: DestinationCountryCriteriaDTO,
    @SerialName(value = "regionTourCriteria") val regionTourCriteria: DestinationCountryCriteriaDTO,
) {
    /**
     * None of the five properties has a default, so every key must be present. isPopular is read
     * as an Int, not a Boolean.
     */
    companion object
}
