/*
 * Data for a departure city picker: search type, query text, immutable city list and selected city
 * id.
 */
package app.search5

import app.travel.model.City
import app.travel.model.SearchType

data class DepartureCityChooserState(
  val searchType: SearchType,
  val query: String,
  val cities: kotlinx.collections.immutable.ImmutableList<City>,
  val selectedCityId: Int
)
