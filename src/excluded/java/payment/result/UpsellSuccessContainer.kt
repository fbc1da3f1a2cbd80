/*
 * Holds upsell pricing amounts as a successful UpsellResult, compared field by field.
 */
package payment.result

import upsellflow.UpsellResult

class UpsellSuccessContainer(
    val totalAmount: Int,
    val firstPaymentPrice: Int,
    val upsellTotalAmount: Int?,
) : UpsellResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpsellSuccessContainer) return false
        if (totalAmount != other.totalAmount) return false
        if (firstPaymentPrice != other.firstPaymentPrice) return false
        if (upsellTotalAmount != other.upsellTotalAmount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = totalAmount
        result = 31 * result + firstPaymentPrice
        // A null upsellTotalAmount adds 0, the same as an explicit 0, while equals still tells
        // them apart. For example, 100, 20 and null give (100*31+20)*31 = 96720.
        result = 31 * result + (upsellTotalAmount ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuccessContainer(totalAmount=$totalAmount, " +
                "firstPaymentPrice=$firstPaymentPrice, upsellTotalAmount=$upsellTotalAmount)"
    }
}
