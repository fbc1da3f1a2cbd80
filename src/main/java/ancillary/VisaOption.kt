/*
 * Wraps a visa add-on as a search option with a nullable price; isIncludedInPrice just returns
 * isAdded.
 */
package ancillary

data class VisaOption(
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
        return "Visa(price=$price, isAdded=$isAdded, loading=$loading)"
    }

}
