package app.date

import kotlinx.datetime.LocalDate

/** The date written by a Unicode pattern (e.g. "ddMMyyyy", the form the tourist documents keep). */
fun formatDate(date: LocalDate, pattern: String): String = date.formatWithPattern(pattern)
