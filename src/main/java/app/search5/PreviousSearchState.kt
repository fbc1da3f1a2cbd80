/*
 * Carries the previous search setup as a CalendarViewEvent: search type, check-in date range,
 * nights range, chooser type and tour criteria.
 */
package app.search5

import app.travel.model.DateRange
import app.travel.model.NightRange
import app.travel.model.SearchType
import app.travel.model.TourCriteria2

class PreviousSearchState(
  val searchType: SearchType,
  val previousCheckInDateRange: DateRange,
  val previousNightsRange: NightRange,
  val dateChooserType: DateChooserType,
  val criteria: TourCriteria2
) : CalendarViewEvent()
