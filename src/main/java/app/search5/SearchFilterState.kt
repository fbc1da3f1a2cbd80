/*
 * Selection state variant bundling a search type with the previous destination selection and
 * countries.
 */
package app.search5

import app.travel.model.DestinationCountry
import app.travel.model.SearchType

class SearchFilterState(
    val searchType: SearchType,
    val previousSelection: PreviousDestinationsSelection,
    val previousCountries: List<DestinationCountry>
) : SelectionState()
