/*
 * Carries an order's error state as an UpsellResult: an editability flag, a validity flag and a
 * uuid, each nullable. Equality and hashing cover all three fields.
 */
package payment.result

import upsellflow.UpsellResult

class OrderErrorContainer(
    val orderNotCustomerEditable: Boolean?,
    val isValid: Boolean?,
    val orderUuid: String?,
) : UpsellResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderErrorContainer) return false
        if (orderNotCustomerEditable != other.orderNotCustomerEditable) return false
        if (orderUuid != other.orderUuid) return false
        return isValid == other.isValid
    }

    override fun hashCode(): Int {
        // Fields are folded in the order equals checks them, not constructor order. Each null adds
        // 0, so an all-null instance hashes to 0.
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
