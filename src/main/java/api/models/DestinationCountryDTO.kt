/*
 * Serializable record holding a country's id, name and visa fields.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class DestinationCountryDTO(
    val id: Int,
    val name: String,
    val visaDays: Int,
    val isVisaRequired: Boolean,
    val isVisaOnline: Boolean
)
