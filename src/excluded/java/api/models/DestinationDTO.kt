/*
 * Serializable destination record with numeric ids, a name and a DestinationType.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class DestinationDTO(val id: Int, val name: String, val type: DestinationType, val countryId: Int) {
    companion object
}
