/*
 * Carries the totals of a successful change-upsell result: two required Int amounts and an
 * optional upsellTotalAmount. It is read and written through ChangeUpsellSuccessSerializer, and
 * equals and hashCode cover all three fields.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable(with = ChangeUpsellSuccessSerializer::class)
public class ChangeUpsellSuccessContainer(val totalAmount: Int, val firstPaymentPrice: Int, val
    upsellTotalAmount: Int? = null) : ApiContainer() {
  public override fun toString(): String = "SuccessContainer(totalAmount=$totalAmount, " +
      "firstPaymentPrice=$firstPaymentPrice, upsellTotalAmount=$upsellTotalAmount)"

  public override fun hashCode(): Int {
    // Worked example: (1, 2, null) starts at 1, then gives 31*1+2 = 33, then 31*33+0 = 1023.
    // Larger values wrap on Int overflow.
    var result = totalAmount
    result = 31 * result + firstPaymentPrice
    result = 31 * result + (upsellTotalAmount?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChangeUpsellSuccessContainer) return false
    if (totalAmount != other.totalAmount) return false
    if (firstPaymentPrice != other.firstPaymentPrice) return false
    if (upsellTotalAmount != other.upsellTotalAmount) return false
    return true
  }
}
