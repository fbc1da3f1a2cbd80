/*
 * Wraps a ProductType as an AddUpsellCall built with the argument 1.
 */
package app.insurance

import ancillary.ProductType

class InsuranceTypeItem(val type: ProductType) : AddUpsellCall(1)
