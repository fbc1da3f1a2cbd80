/*
 * Describes a failed checkout step as a CheckoutQuoteResult, carrying a required error code and
 * message plus the order uuid when known.
 */
package payment.result

import checkoutflow.CheckoutQuoteResult

class OrderErrorMessageContainer(
    val orderUuid: String?,
    val errorCode: String,
    val errorMessage: String,
) : CheckoutQuoteResult(0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderErrorMessageContainer) return false
        if (orderUuid != other.orderUuid) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        return true
    }

    override fun hashCode(): Int {
        // Only orderUuid can be null, and then it adds 0. The code and message always contribute,
        // so identical errors on different orders usually hash differently.
        var result = orderUuid?.hashCode() ?: 0
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorContainer(orderUuid=$orderUuid, " +
                "errorCode=$errorCode, errorMessage=$errorMessage)"
    }
}
