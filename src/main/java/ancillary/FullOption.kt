/*
 * Represents paying the whole price at once: percentage is fixed at 100, and among the payment
 * options shown it is the only one marked recommended.
 */
package ancillary

data class FullOption(
    override val price: Int
): PaymentOption() {

    override val percentage: Double
        get() = 100.0

    override val recommended: Boolean
        get() = true

    // The full option always sorts after the others
    override fun compareTo(other: PaymentOption): Int {
        return 1
    }

    override fun hashCode(): Int {
        return price * 31 + recommended.hashCode()
    }

    override fun toString(): String {
        return "Full(price=$price, recommended=$recommended)"
    }

}
