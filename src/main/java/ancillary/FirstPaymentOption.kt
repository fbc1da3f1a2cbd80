/*
 * Represents paying a percentage up front as a payment option that sorts between the full and
 * credit options and carries its FirstPaymentDefinition.
 */
package ancillary

import app.travel.model.FirstPaymentDefinition

data class FirstPaymentOption(
    override val percentage: Double,
    override val price: Int,
    val firstPaymentDefinition: FirstPaymentDefinition
): PaymentOption() {

    override val recommended: Boolean
        get() = false

    // Sorted after the full option, before credit, and by price among first payments
    override fun compareTo(other: PaymentOption): Int = when (other) {
        is FullOption -> -1
        is CreditOption -> 1
        is FirstPaymentOption -> price - other.price
    }

    override fun hashCode(): Int {
        // Chains percentage, the constant recommended flag, price and the definition by factor 31,
        // covering every field the generated equals compares.
        var result = percentage.hashCode()
        result = result * 31 + recommended.hashCode()
        result = result * 31 + price
        result = result * 31 + firstPaymentDefinition.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirstPayment(percentage=$percentage, recommended=$recommended, price=$price, firstPaymentDefinition=$firstPaymentDefinition)"
    }

}
