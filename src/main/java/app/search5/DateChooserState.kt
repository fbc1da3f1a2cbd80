/*
 * Immutable snapshot of the date chooser: search type, selected date and night ranges, an optional
 * days range, departure city, destination country and chooser type.
 */
package app.search5

import app.travel.model.DateRange
import app.travel.model.NightRange
import app.travel.model.SearchType

data class DateChooserState(
  val searchType: SearchType,
  val selectedDateRange: DateRange,
  val daysRange: Int?,
  val selectedNightsRange: NightRange,
  val cityFrom: String,
  val countryTo: String,
  val dateChooserType: DateChooserType
)
