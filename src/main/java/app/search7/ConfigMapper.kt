package app.search7

/**
 * Given to CalendarViewModel (from Koin) when the calendar is to report its analytics events
 * (CalendarOpen, CalendarSelectDates ...); without it the calendar reports nothing.
 */
class ConfigMapper
