/*
 * Carries an order error from the routes step as an OrderRoutesResult, including the first-payment
 * definition and the Paylate redirect data. Equality compares all six nullable fields. hashCode
 * folds them in the same order, so equal instances always hash alike.
 */
package payment.result

import app.travel.model.FirstPaymentDefinition
import orderflow.OrderRoutesResult

class PaylateErrorContainer(
    val isValid: Boolean?,
    val orderNotCustomerEditable: Boolean?,
    val orderUuid: String?,
    val firstPaymentDefinition: FirstPaymentDefinition?,
    val isPaylate: Boolean?,
    val paylateRedirectLink: String?,
) : OrderRoutesResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaylateErrorContainer) return false
        if (isValid != other.isValid) return false
        if (orderNotCustomerEditable != other.orderNotCustomerEditable) return false
        if (orderUuid != other.orderUuid) return false
        // This delegates to FirstPaymentDefinition's own equals, so the result's equality depends
        // on how that type defines it.
        if (firstPaymentDefinition != other.firstPaymentDefinition) return false
        if (isPaylate != other.isPaylate) return false
        return paylateRedirectLink == other.paylateRedirectLink
    }

    override fun hashCode(): Int {
        // Each null contributes 0 at its step, so an instance with every field null hashes to 0.
        var result = isValid?.hashCode() ?: 0
        result = 31 * result + (orderNotCustomerEditable?.hashCode() ?: 0)
        result = 31 * result + (orderUuid?.hashCode() ?: 0)
        result = 31 * result + (firstPaymentDefinition?.hashCode() ?: 0)
        result = 31 * result + (isPaylate?.hashCode() ?: 0)
        result = 31 * result + (paylateRedirectLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorContainer(isValid=$isValid, " +
                "orderNotCustomerEditable=$orderNotCustomerEditable, " +
                "orderUuid=$orderUuid, firstPaymentDefinition=$firstPaymentDefinition, " +
                "isPaylate=$isPaylate, paylateRedirectLink=$paylateRedirectLink)"
    }
}
