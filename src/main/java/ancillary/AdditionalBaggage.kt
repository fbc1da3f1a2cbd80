/*
 * Holds additional-baggage option state: nullable price, added flag and loading flag.
 */
package ancillary

import options.Option

data class AdditionalBaggage(
    val price: Int? = null,
    val isAdded: Boolean = false,
    val loading: Boolean = false
) : Option() {

    override val kind: ProductType = ProductType.AdditionalBaggage

}
