/*
 * Serializable cancellation record with a price, an added date-time string and a tourist count,
 * extending CancellationBase.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
internal data class CancellationDTO(
    val price: Int,
    val addedDateTime: String,
    val touristsCount: Int,
) : CancellationBase() {
    /**
     * Prints the label Cancellation rather than the class name.
     */
    override fun toString(): String {
        return "Cancellation(price=$price, addedDateTime=$addedDateTime, touristsCount=$touristsCount)"
    }
}
