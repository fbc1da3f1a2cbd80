/*
 * Describes cancellation insurance as a search option with a nullable price plus availability and
 * error flags; isIncludedInPrice reports isAdded.
 */
package ancillary

import ancillary.SearchOptionType.CancellationInsurance

data class CancellationInsuranceOption(
    private val price: Int?,
    val isAdded: Boolean,
    val loading: Boolean,
    val available: Boolean,
    val hasError: Boolean
) : SearchOption() {

    /**
     * Because this is a body property, the generated equals and copy ignore it.
     */
    val type = CancellationInsurance

    override fun getPrice(): Int? {
        return price
    }

    override fun isIncludedInPrice(): Boolean {
        return isAdded
    }

    override val isEnabled: Boolean
        get() = loading

    override fun toString(): String {
        return "CancellationInsurance(price=$price, isAdded=$isAdded, loading=$loading, available=$available, hasError=$hasError)"
    }

}
