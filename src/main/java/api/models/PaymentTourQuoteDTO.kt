/*
 * Serializable tour payment quote that groups customer, coupon, product, upsells, tourist
 * documents, payment definitions, transfers and links; customerBonusCards alone has a default, so
 * only that key may be omitted when decoding.
 */
package api.models

import kotlinx.serialization.Serializable

/**
 * [links] не null.
 */
@Serializable
data class PaymentTourQuoteDTO(
    val uuid: String,
    val actualizedAt: String,
    val price: Double,
    val customer: PaymentCustomerDTO?,
    val coupon: CouponDto?,
    val product: PaymentTourProductDTO,
    val upsells: List<UpsellDTO>,
    val touristDocuments: List<PaymentTouristDocumentDTO>,
    val customerBonusCards: List<PaymentCustomerBonusCardDTO>? = null,
    val firstPaymentDefinitions: List<FirstPaymentDefinitionDTO>,
    val availableTransfers: List<PaymentAvailableTransferDTO>,
    val links: Links,
) {
    companion object
}
