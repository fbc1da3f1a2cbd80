package options

import ancillary.ProductType

/**
 * An add-on line of the checkout summary (concierge, the insurances, transfer, baggage, visa): each
 * says which add-on of the quote it stands for.
 */
abstract class Option {

    abstract val kind: ProductType
}
