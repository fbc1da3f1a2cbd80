/*
 * Narrows the given resort list using the countries the view model loads for its hotels, then
 * wraps the survivors with asPersistentSet.
 */
package app.search5

import app.collect.SharedList
import app.prefs.AbstractUntypedDecoder
import app.travel.model.KResort

class ResortIdFilter(
    private val viewModel: ToursViewModel, private val resorts: SharedList<KResort>
) {
    // Keeps only the resorts whose country is among the loaded countries.
    suspend operator fun invoke(): SharedList<KResort> =
        viewModel.loadCountries(viewModel.hotels).let { loadedCountries ->
            loadedCountries.map { it.id }.let { countryIds ->
                resorts.filter { it.country.id in countryIds }
            }.let {
                // The wrap turns the List that filter returns back into the SharedList type that
                // invoke declares.
                AbstractUntypedDecoder.asPersistentSet(it)
            }
        }
}
