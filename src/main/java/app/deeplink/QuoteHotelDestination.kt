/*
 * Delayed action carrying a Quote paired with a Hotel2 object.
 */
package app.deeplink

import app.travel.model.Hotel2
import app.travel.model.Quote

class QuoteHotelDestination(val quote: Quote, val hotel: Hotel2) : DelayedAction2()
