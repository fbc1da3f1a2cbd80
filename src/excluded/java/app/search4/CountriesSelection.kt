/*
 * Event holding a search type, the previous destination selection and the previous countries.
 */
package app.search4

import app.travel.model.SearchType
import app.search5.PreviousDestinationsSelection

class CountriesSelection(
    val type: SearchType,
    val previousSelection: PreviousDestinationsSelection,
    val previousCountries: List<*>
) : Event()
