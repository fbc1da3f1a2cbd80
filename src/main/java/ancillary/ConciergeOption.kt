/*
 * Represents a concierge add-on as a search option with a nullable price; isIncludedInPrice
 * reports isAdded.
 */
package ancillary

import ancillary.SearchOptionType.Concierge

data class ConciergeOption(
    private val price: Int?,
    val isAdded: Boolean,
    val loading: Boolean
): SearchOption() {

    /**
     * This constant SearchOptionType tag is declared in the body, so data-class equality ignores
     * it.
     */
    val type = Concierge

    override val isEnabled: Boolean
        get() = loading

    override fun getPrice(): Int? {
        return price
    }

    override fun isIncludedInPrice(): Boolean {
        return isAdded
    }

    override fun toString(): String {
        return "Concierge(price=$price, isAdded=$isAdded, loading=$loading)"
    }
}
