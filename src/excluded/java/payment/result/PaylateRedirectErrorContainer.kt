/*
 * Reports an order error that may carry a Paylate redirect link, as an AuthDataResult. Equality
 * and hashing cover all five nullable fields, so results describing the same failure compare equal
 * and collapse to one entry in sets or maps.
 */
package payment.result

import authflow.AuthDataResult

class PaylateRedirectErrorContainer(
    val orderUuid: String?,
    val paylateRedirectLink: String?,
    val isValid: Boolean?,
    val orderNotCustomerEditable: Boolean?,
    val isPaylate: Boolean?,
) : AuthDataResult(0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaylateRedirectErrorContainer) return false
        if (isValid != other.isValid) return false
        if (orderNotCustomerEditable != other.orderNotCustomerEditable) return false
        if (orderUuid != other.orderUuid) return false
        if (isPaylate != other.isPaylate) return false
        return paylateRedirectLink == other.paylateRedirectLink
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and then adds the next field's hash, or 0 for null. Two
        // instances differing only in the link therefore hash differently unless the strings
        // collide.
        var result = isValid?.hashCode() ?: 0
        result = 31 * result + (orderNotCustomerEditable?.hashCode() ?: 0)
        result = 31 * result + (orderUuid?.hashCode() ?: 0)
        result = 31 * result + (isPaylate?.hashCode() ?: 0)
        result = 31 * result + (paylateRedirectLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorContainer(isValid=$isValid, orderNotCustomerEditable=$orderNotCustomerEditable, " +
                "orderUuid=$orderUuid, isPaylate=$isPaylate, paylateRedirectLink=$paylateRedirectLink)"
    }
}
