/*
 * Pairs a date range with a night range in one RangeHolderBase subtype.
 */
package app.search4

import app.travel.model.DateRange
import app.travel.model.NightRange

class DateNightState(val dateRange: DateRange, val nightRange: NightRange) : RangeHolderBase()
