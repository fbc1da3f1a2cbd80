package dates

/** A calendar date (no time), as the hotel card keeps the trip's start. */
typealias Date2 = kotlinx.datetime.LocalDate
