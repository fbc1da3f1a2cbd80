/*
 * Invoice returned with a created order. The uuid is required and the amount may be missing or
 * null.
 */
package app.quote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.feature_search.data.api.response.CreateOrderResponseDTO.Invoice")
data class Invoice(
    @SerialName("uuid")
    val uuid: String,
    @SerialName("amount")
    val amount: Int? = null
)
