/*
 * Serializable policy holding a list of Cancellation positions and an Int price.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInsurancePolicyDTO(
    val positions: List<Cancellation>,
    val price: Int,
) {
    companion object
}
