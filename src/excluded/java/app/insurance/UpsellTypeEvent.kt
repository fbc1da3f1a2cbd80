/*
 * Event built from a product type, which it does not keep.
 */
package app.insurance

import ancillary.ProductType

class UpsellTypeEvent(type: ProductType) : AddUpsellCall(1)
