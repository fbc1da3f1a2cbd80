/*
 * Serializable transfer record; additionalPrice becomes 0 when its key is absent.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleTransferDTO(
    val name: String,
    val additionalPrice: Int = 0,
    val transferType: TransferType,
)
