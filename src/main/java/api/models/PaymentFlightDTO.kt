/*
 * Lists flight legs with an optional duration that defaults to null when absent.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentFlightDTO(
    val legs: List<LegDTO>,
    val duration: Int? = null
)
