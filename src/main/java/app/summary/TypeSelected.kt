/*
 * Update carrying a type, which the view model answers by sending DeselectTypeEvent.
 */
package app.summary

import ancillary.ProductType

class TypeSelected(val type: ProductType) : CheckoutStateUpdate()
