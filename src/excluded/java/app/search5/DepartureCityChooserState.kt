package app.search5

import app.travel.model.SearchType

/**
 * selectedCityId is a non-null Int; query and cities are never null.
 */
data class DepartureCityChooserState(
  val searchType: SearchType,
  val query: String,
  val cities: Kc.b_2<City>,
  val selectedCityId: Int
)
