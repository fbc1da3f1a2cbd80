/*
 * Carries one LocalDate value as a CalendarViewEvent subtype.
 */
package app.search5

import kotlinx.datetime.LocalDate

class DateState(val date: LocalDate) : CalendarViewEvent()
