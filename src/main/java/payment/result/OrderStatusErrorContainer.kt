/*
 * Reports an order's editability, validity and uuid as the error branch of PaymentTypeResult. Its
 * three-field equality is the same as OrderErrorContainer's.
 */
package payment.result

import orderflow.PaymentTypeResult

class OrderStatusErrorContainer(
    val orderNotCustomerEditable: Boolean?,
    val isValid: Boolean?,
    val orderUuid: String?,
) : PaymentTypeResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStatusErrorContainer) return false
        if (orderNotCustomerEditable != other.orderNotCustomerEditable) return false
        if (orderUuid != other.orderUuid) return false
        return isValid == other.isValid
    }

    override fun hashCode(): Int {
        // Fields are folded in the order editability, uuid, validity. Boolean true hashes to 1231,
        // so null, null and isValid = true give 1231.
        var result = orderNotCustomerEditable?.hashCode() ?: 0
        result = 31 * result + (orderUuid?.hashCode() ?: 0)
        result = 31 * result + (isValid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorContainer(orderNotCustomerEditable=$orderNotCustomerEditable, " +
                "orderUuid=$orderUuid, isValid=$isValid)"
    }
}
