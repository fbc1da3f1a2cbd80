package date

/** Today's date (the program's clock and time zone, see app.date.today). */
fun today(): kotlinx.datetime.LocalDate = app.date.today()
