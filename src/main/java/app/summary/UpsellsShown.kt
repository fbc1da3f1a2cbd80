/*
 * Update carrying an upsell decoder, which the view model places in a new bottom-sheet state.
 */
package app.summary

import app.prefs.AbstractUntypedDecoder

class UpsellsShown(val upsell: AbstractUntypedDecoder) : CheckoutStateUpdate()
