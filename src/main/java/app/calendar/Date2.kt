package app.calendar

/** A calendar date. */
typealias Date2 = kotlinx.datetime.LocalDate
