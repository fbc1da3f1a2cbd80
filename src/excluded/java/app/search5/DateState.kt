package app.search5

import bd.Date2

/**
 * CalendarViewEvent that carries a single Date2 value, fixed once built.
 */
class DateState(val date: Date2) : CalendarViewEvent()
