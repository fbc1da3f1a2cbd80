/*
 * Carries the three optional values of a change-upsell error result, each null when the input
 * leaves it out, and is read and written through ChangeUpsellErrorSerializer. equals and hashCode
 * cover the same three fields, so equal instances share a hash.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable(with = ChangeUpsellErrorSerializer::class)
public class ChangeUpsellErrorContainer(val orderNotCustomerEditable: Boolean? = null,
 val orderUuid: String? = null, val isValid: Boolean? = null) : ApiContainer() {
  public override fun toString(): String = "ErrorContainer(orderNotCustomerEditable=" +
      "$orderNotCustomerEditable, orderUuid=$orderUuid, isValid=$isValid)"

  public override fun hashCode(): Int {
    // Null fields count as 0, so an instance with every field null hashes to 0.
    var result = orderNotCustomerEditable?.hashCode() ?: 0
    result = 31 * result + (orderUuid?.hashCode() ?: 0)
    result = 31 * result + (isValid?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChangeUpsellErrorContainer) return false
    if (orderNotCustomerEditable != other.orderNotCustomerEditable) return false
    if (orderUuid != other.orderUuid) return false
    if (isValid != other.isValid) return false
    return true
  }
}
