package app.date

import kotlinx.datetime.LocalDate

/** A date as the search form shows it in a short field: `dd.MM`. */
fun formatShortDate(date: LocalDate): String = date.formatWithPattern("dd.MM")

/** A date as the search form writes it out: day and month name, e.g. `5 мая`. */
fun formatLongDate(date: LocalDate): String = date.formatDayMonth()

/** A date in the given unicode pattern. */
fun formatPattern(date: LocalDate, pattern: String): String = date.formatWithPattern(pattern)
