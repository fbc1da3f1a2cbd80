/*
 * Holds the optional fields of a payment-type change error; every property is nullable and
 * defaults to null, so any subset may be absent from the input.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable(with = ChangePaymentTypeErrorContainerSerializer::class)
data class ChangePaymentTypeErrorContainer(
  val orderNotCustomerEditable: Boolean? = null,
  val orderUuid: String? = null,
  val isValid: Boolean? = null
) : ChangePaymentTypeResponseContainer() {

  override fun toString(): String =
    "ErrorContainer(orderNotCustomerEditable=$orderNotCustomerEditable, orderUuid=$orderUuid, isValid=$isValid)"

  companion object
}
