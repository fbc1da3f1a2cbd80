/*
 * Selection state variant that carries one destination country.
 */
package app.search5

import app.travel.model.DestinationCountry

class CountrySearch(val country: DestinationCountry) : SelectionState()
