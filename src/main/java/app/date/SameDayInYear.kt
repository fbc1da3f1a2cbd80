package app.date

import kotlinx.datetime.LocalDate

/** isSameDayInYear in the two-argument form that the decompiled callers use. */
fun isSameDayInYear(date: LocalDate, other: LocalDate): Boolean = date.isSameDayInYear(other)
