/*
 * Wraps a baggage add-on as a search option; its price may be null, and isIncludedInPrice simply
 * reports isAdded.
 */
package ancillary

data class BaggageOption(
    private val price: Int?,
    val isAdded: Boolean,
    val loading: Boolean
): SearchOption() {

    override val isEnabled: Boolean
        get() = loading

    override fun getPrice(): Int? {
        return price
    }

    override fun isIncludedInPrice(): Boolean {
        return isAdded
    }

    override fun toString(): String {
        return "AdditionalBaggage(price=$price, isAdded=$isAdded, loading=$loading)"
    }

}
