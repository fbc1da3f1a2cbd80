/*
 * Serializable transfer limits in which only maxAdults is required and the other two counts
 * default to null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TransferServiceOptionsDTO(
    val maxAdults: Int,
    val maxChildren: Int? = null,
    val luggagePlaces: Int? = null,
) {
    companion object;
}
