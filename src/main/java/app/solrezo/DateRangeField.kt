/*
 * View state bounding a date choice with initial, minimum, maximum and exposed dates.
 */
package app.solrezo

import dates.Date2

class DateRangeField(
    val initDate: Date2,
    val minDate: Date2,
    val maxDate: Date2,
    val exposedInitDate: Date2
) : ViewState()
