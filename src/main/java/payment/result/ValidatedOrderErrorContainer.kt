/*
 * Reports an order's editability, validity and uuid as the error branch of QuoteResult, comparing
 * all three nullable fields.
 */
package payment.result

import quoteflow.QuoteResult

class ValidatedOrderErrorContainer(val orderNotCustomerEditable: Boolean?, val isValid: Boolean?, val orderUuid: String?) : QuoteResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ValidatedOrderErrorContainer)
            return false
        if (orderNotCustomerEditable != other.orderNotCustomerEditable)
            return false
        if (orderUuid != other.orderUuid)
            return false
        return if (isValid != other.isValid) false else true
    }

    override fun hashCode(): Int {
        var result: Int
        // Multiplying by 31 after each addition gives the same value as the usual 31 * result +
        // field fold. For example, editability false with the rest null gives 1237 * 31 * 31 =
        // 1188757.
        result = (orderNotCustomerEditable?.hashCode() ?: 0) * 31
        result = (result + (orderUuid?.hashCode() ?: 0)) * 31
        return (result + (isValid?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "ErrorContainer(orderNotCustomerEditable=$orderNotCustomerEditable, " +
                "orderUuid=$orderUuid, isValid=$isValid)"
    }
}
