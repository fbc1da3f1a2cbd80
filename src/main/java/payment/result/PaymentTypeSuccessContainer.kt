/*
 * Returns pricing for a chosen payment type as a successful PaymentTypeResult, compared on total,
 * first payment and display mode.
 */
package payment.result

import app.travel.model.ChipDisplayMode
import orderflow.PaymentTypeResult

class PaymentTypeSuccessContainer(
    val totalPrice: Int,
    val firstPaymentPrice: Int,
    val paymentType: ChipDisplayMode,
) : PaymentTypeResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTypeSuccessContainer) return false
        if (totalPrice != other.totalPrice) return false
        if (firstPaymentPrice != other.firstPaymentPrice) return false
        if (paymentType != other.paymentType) return false
        return true
    }

    override fun hashCode(): Int {
        // The integer prices seed the hash directly: totalPrice 1000 and firstPaymentPrice 250
        // give 1000*31+250 = 31250. That value is then multiplied by 31 and the mode's hash is
        // added.
        var result = totalPrice
        result = 31 * result + firstPaymentPrice
        result = 31 * result + paymentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessContainer(totalPrice=$totalPrice, " +
                "firstPaymentPrice=$firstPaymentPrice, paymentType=$paymentType)"
    }
}
