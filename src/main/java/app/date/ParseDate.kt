package app.date

import kotlinx.datetime.LocalDate

/** The date this text gives in the pattern (such as ddMMyyyy), or null when it gives none. */
fun String.parseDate(pattern: String?): LocalDate? = toDate(pattern)

/** The same, with the text as the first argument; no text gives null, no pattern reads ISO yyyy-MM-dd. */
@JvmName("parseDateOf")
fun parseDate(text: String?, pattern: String?): LocalDate? = text?.toDate(pattern)
