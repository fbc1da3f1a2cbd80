/*
 * Holds transfer option state: nullable price, loading flag and the added direction, null when
 * none is set.
 */
package ancillary

import options.Option

data class Transfer(
    val price: Int? = null,
    val loading: Boolean = false,
    val addedDirection: TransferDirection? = null,
) : Option() {

    val isAdded = true

    override val kind: ProductType = ProductType.Concierge

}
