package app.calendar

import app.search5.CalendarViewModel

/**
 * The search form's calendar (the new calendar the "show_new_calendar_for_all" flag names), as
 * the criteria deep link resolves it from the app's container.
 */
typealias CalendarFeature = CalendarViewModel
