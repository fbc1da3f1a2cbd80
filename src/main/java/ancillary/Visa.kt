/*
 * Holds visa option state; unlike the other options here, every field has no default and must be
 * passed.
 */
package ancillary

import options.Option

data class Visa(
    val price: Int?,
    val isAdded: Boolean,
    val loading: Boolean
) : Option() {

    override val kind: ProductType = ProductType.Visa

}
