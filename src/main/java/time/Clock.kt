package time

import kotlinx.datetime.LocalDate

/** The current time in milliseconds since the epoch. */
fun nowMillis(): Long = app.date.currentMillis()

/** Today's date in the device's time zone. */
fun today(): LocalDate = app.date.today()
