/*
 * Serializable country record; visaNote defaults to null and may be omitted in input.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCountryDTO(
    val id: Int,
    val name: String,
    val visaRequired: Boolean,
    val visaNote: String? = null,
) {
    companion object
}
