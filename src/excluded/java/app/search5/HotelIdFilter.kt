/*
 * Narrows the given hotel list using the countries the view model loads for its own hotels, not
 * for this list, then wraps the survivors with asPersistentSet.
 */
package app.search5

import app.collect.SharedList
import app.prefs.AbstractUntypedDecoder
import app.travel.model.Hotel2

class HotelIdFilter(
    private val viewModel: ToursViewModel, private val hotels: SharedList<Hotel2>
) {
    // Keeps only the hotels whose country is among the loaded countries.
    suspend operator fun invoke(): SharedList<Hotel2> =
        viewModel.loadCountries(viewModel.hotels).let { loadedCountries ->
            loadedCountries.map { it.id }.let { countryIds ->
                hotels.filter { it.country.id in countryIds }
            }.let {
                // The wrap turns the List that filter returns back into the SharedList type that
                // invoke declares.
                AbstractUntypedDecoder.asPersistentSet(it)
            }
        }
}
