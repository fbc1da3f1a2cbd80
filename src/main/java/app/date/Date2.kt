package app.date

/** A calendar date as the tourist documents keep it (a kotlinx-datetime LocalDate). */
typealias Date2 = kotlinx.datetime.LocalDate
