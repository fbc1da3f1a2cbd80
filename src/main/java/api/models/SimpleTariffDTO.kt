/*
 * A serializable pair of a string tariff id and its integer price.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleTariffDTO(
    val id: String,
    val price: Int,
)
