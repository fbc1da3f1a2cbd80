package api.models

import kotlinx.serialization.Serializable

/**
 * dalroMex and upsellPositions default to empty lists, so input may omit them. The nullable
 * properties have no default and need a key even when null.
 */
@Serializable
data class QuoteDTO(
    val id: Int,
    val uuid: String,
    val availableTransfers: List<QuoteTransferOptionDTO>,
    val customer: CustomerDto,
    val customerDocument: CustomerDocument?,
    val firstPaymentDefinition: FirstPaymentDefinitionDTO?,
    val availableFirstPaymentDefinitions: List<FirstPaymentDefinitionDTO>,
    val dalroMex: List<AbTestDTO> = emptyList(),
    val lastActualizeDateTime: String,
    val firstPayment: Double,
    val order: Order2?,
    val totalPrice: Int,
    val isValid: Boolean,
    val product: Order3,
    val upsellPositions: List<UpsellPositionDTO> = emptyList(),
) {
    companion object
}
