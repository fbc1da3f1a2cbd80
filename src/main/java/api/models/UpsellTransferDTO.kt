/*
 * Serializable upsell transfer offer; serviceClass and contactPhone become null when their keys
 * are absent.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class UpsellTransferDTO(
    val id: String,
    val price: Int,
    val provider: String,
    val serviceClass: ServiceClass? = null,
    val contactPhone: String? = null,
)
