/*
 * Carries a successful coupon-quote result as a QuoteCouponResponse: an optional amount and a
 * required QuoteInfo, read and written by QuoteCouponSuccessSerializer. equals and hashCode both
 * combine amount and quote, and a null amount hashes as 0.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable(with = QuoteCouponSuccessSerializer::class)
public class QuoteCouponSuccessContainer(
  val amount: Double? = null,
  val quote: QuoteInfo
) : QuoteCouponResponse() {
  public override fun toString(): String = "SuccessContainer(amount=$amount, quote=$quote)"

  public override fun hashCode(): Int {
    var result = amount?.hashCode() ?: 0
    result = 31 * result + quote.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuoteCouponSuccessContainer) return false
    if (amount != other.amount) return false
    if (quote != other.quote) return false
    return true
  }
}
