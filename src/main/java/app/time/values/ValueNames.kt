package app.time.values

/* ThreeTenBP's date and zone types. */
typealias CalendarDate = org.threeten.bp.chrono.ChronoLocalDate
typealias Zone = org.threeten.bp.ZoneId
