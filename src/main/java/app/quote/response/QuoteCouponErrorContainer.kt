/*
 * Carries the three optional values of a coupon-quote error result as a QuoteCouponResponse, each
 * null when the input omits it. It is read and written by QuoteCouponErrorSerializer, and equals
 * and hashCode cover all three fields.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable(with = QuoteCouponErrorSerializer::class)
public class QuoteCouponErrorContainer(
  val isValid: Boolean? = null,
  val orderNotCustomerEditable: Boolean? = null,
  val orderUuid: String? = null
) : QuoteCouponResponse() {
  public override fun toString(): String = "ErrorContainer(isValid=$isValid, " +
      "orderNotCustomerEditable=$orderNotCustomerEditable, orderUuid=$orderUuid)"

  public override fun hashCode(): Int {
    // Each later field is added after multiplying by 31, and null counts as 0, so any two
    // instances that equals accepts hash alike.
    var result = isValid?.hashCode() ?: 0
    result = 31 * result + (orderNotCustomerEditable?.hashCode() ?: 0)
    result = 31 * result + (orderUuid?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuoteCouponErrorContainer) return false
    if (isValid != other.isValid) return false
    if (orderNotCustomerEditable != other.orderNotCustomerEditable) return false
    if (orderUuid != other.orderUuid) return false
    return true
  }
}
