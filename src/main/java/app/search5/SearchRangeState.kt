/*
 * Pairs a check-in date range with a nights range, with no behavior.
 */
package app.search5

import app.travel.model.DateRange
import app.travel.model.NightRange

class SearchRangeState(val checkInDateRange: DateRange, val nightsRange: NightRange)
