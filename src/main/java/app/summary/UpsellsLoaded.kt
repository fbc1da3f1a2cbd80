/*
 * View event with the overall upsell total and the upsell list; the view model takes the
 * flight-specification price out of the total.
 */
package app.summary

class UpsellsLoaded(val total: Int, val upsells: List<Ancillary>) : ViewEvent()
