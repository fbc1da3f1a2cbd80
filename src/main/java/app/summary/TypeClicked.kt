/*
 * Update for a clicked type, which the view model answers by sending SelectTypeEvent.
 */
package app.summary

import ancillary.ProductType

class TypeClicked(val type: ProductType) : CheckoutStateUpdate()
