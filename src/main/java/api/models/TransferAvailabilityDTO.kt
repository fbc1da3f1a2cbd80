/*
 * A pair of from and to strings, serialized through TransferAvailabilitySerializer.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable(with = TransferAvailabilitySerializer::class)
data class TransferAvailabilityDTO(val from: String, val to: String) {
    companion object
}
