/*
 * Wraps a ProductType as an AddUpsellCall built with the argument 1.
 */
package app.insurance

import ancillary.ProductType

class ServiceTypeItem(val type: ProductType) : AddUpsellCall(1)
