/*
 * Names ThreeTenBP's Chronology base type and its ISO-8601 subtype.
 */
package app.time.calendar

/* ThreeTenBP's chronologies. */
typealias CalendarSystem = org.threeten.bp.chrono.Chronology
typealias IsoCalendarSystem = org.threeten.bp.chrono.IsoChronology
