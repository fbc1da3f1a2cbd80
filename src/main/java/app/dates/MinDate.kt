package app.dates

import app.travel.model.DateRange
import kotlinx.datetime.LocalDate

/** The "no date" marker of the search model (DateRange.MIN_DATE). */
val minDate: LocalDate get() = DateRange.MIN_DATE
