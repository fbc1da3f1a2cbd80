/*
 * Reply to creating an order. It always carries the order, and may also carry an invoice and
 * paylate status and link.
 */
package app.quote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing from the input, but a missing order makes decoding
 * fail.
 */
@Serializable
@SerialName("ru.zalrorio.feature_search.data.api.response.CreateOrderResponseDTO")
data class CreateOrderResponseDTO(
    @SerialName("order")
    val order: Order,
    @SerialName("invoice")
    val invoice: Invoice? = null,
    @SerialName("paylateStatus")
    val paylateStatus: Int? = null,
    @SerialName("paylateRedirectLink")
    val paylateRedirectLink: String? = null
)
