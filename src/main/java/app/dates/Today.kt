package app.dates

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** Today in the device's time zone. */
fun currentDate(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
