package app.periods

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.periodUntil

/** The whole years, months and days from [start] to [end] (negative when [end] comes first). */
fun periodBetween(start: LocalDate, end: LocalDate): DatePeriod = start.periodUntil(end)
