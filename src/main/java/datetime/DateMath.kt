package datetime

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/** The units a date is moved by (DateUnits.DAY, DateUnits.MONTH). */
typealias DateUnits = DateTimeUnit

object DateMath {
    /** The date [value] units after [date]; a month from 31 January is the last day of February. */
    fun plus(date: LocalDate, value: Int, unit: DateTimeUnit.DateBased): LocalDate = date.plus(value, unit)
}
