/*
 * Carries a chosen date range and night range together as CriteriaParams.
 */
package app.search4

import app.travel.model.DateRange
import app.travel.model.NightRange

class DateAndNightState(
    val dateRange: DateRange,
    val nightRange: NightRange,
) : CriteriaParams()
