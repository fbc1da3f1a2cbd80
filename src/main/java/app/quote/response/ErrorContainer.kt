/*
 * The error outcome of quote completion as a CompleteQuoteResponseDTO subtype; each field is
 * optional and defaults to null.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorContainer(
    val isValid: Boolean? = null,
    val orderNotCustomerEditable: Boolean? = null,
    val orderUuid: String? = null,
    val isPaylate: Boolean? = null,
    val paylateRedirectLink: String? = null,
) : CompleteQuoteResponseDTO()
