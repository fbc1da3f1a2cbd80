/*
 * View action carrying a search type with the previous destination selection and countries.
 */
package app.search4

import app.travel.model.SearchType

internal class PreviousSelectionEvent(
    val type: SearchType,
    val previousSelection: PreviousDestinationsSelection,
    val previousCountries: List<DestinationCountry>
) : ViewAction() {

}
