/*
 * Holds the optional fields of a quote error; all are nullable with null defaults, and here
 * isValid comes before orderUuid, unlike the payment-type error.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable(with = GetQuoteErrorContainerSerializer::class)
data class GetQuoteErrorContainer(
  val orderNotCustomerEditable: Boolean? = null,
  val isValid: Boolean? = null,
  val orderUuid: String? = null
) : QuoteResponseContainer() {

  override fun toString(): String =
    "ErrorContainer(orderNotCustomerEditable=$orderNotCustomerEditable, isValid=$isValid, orderUuid=$orderUuid)"

  companion object
}
