/*
 * Wraps a flight specification add-on as a search option; its price may be null, and
 * isIncludedInPrice returns isAdded unchanged.
 */
package ancillary

data class FlightSpecificationOption(
    private val price: Int?,
    val isAdded: Boolean,
    val loading: Boolean
) : SearchOption() {

    override val isEnabled: Boolean
        get() = loading

    override fun getPrice(): Int? {
        return price
    }

    override fun isIncludedInPrice(): Boolean {
        return isAdded
    }

    override fun toString(): String {
        return "FlightSpecification(price=$price, isAdded=$isAdded, loading=$loading)"
    }

}
