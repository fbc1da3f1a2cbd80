/*
 * Order returned when an order is created. The uuid is required and the id may be missing or null.
 */
package app.quote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.feature_search.data.api.response.CreateOrderResponseDTO.Order")
data class Order(
    @SerialName("uuid")
    val uuid: String,
    @SerialName("id")
    val id: String? = null
)
