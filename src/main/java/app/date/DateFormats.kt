package app.date

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates of the newer model (kotlinx.datetime) as the java.util.Date the legacy screens and
 * SimpleDateFormat take, and the Russian month names of the calendars.
 */
object DateFormats {
    @JvmField
    val RUSSIAN_LOCALE: Locale = Locale("ru", "RU")

    /** Nominative month names, lower case; index 0 is January. */
    private val MONTHS = arrayOf(
        "январь", "февраль", "март", "апрель", "май", "июнь",
        "июль", "август", "сентябрь", "октябрь", "ноябрь", "декабрь",
    )

    /** The month's name in the nominative case, lower case ("январь" for 0). */
    @JvmStatic
    fun monthName(ordinal: Int): String = MONTHS[ordinal]

    /** "Январь 2025": the heading of a month in the calendar list. */
    @JvmStatic
    fun monthTitle(month: LocalDate): String =
        monthName(month.month.ordinal).replaceFirstChar { it.uppercase() } + " " + month.year

    /** "январь 2025": the month and year shown above the date picker. */
    @JvmStatic
    fun monthYear(date: LocalDate): String = monthName(date.month.ordinal) + " " + date.year

    /** Midnight of the day in the device's time zone. */
    @JvmStatic
    fun startOfDayDate(date: LocalDate): Date = calendar(date.year, date.monthNumber, date.dayOfMonth).time

    /** The date and time in the device's time zone (to the second). */
    @JvmStatic
    fun startOfDayDateTime(dateTime: LocalDateTime): Date =
        calendar(dateTime.year, dateTime.monthNumber, dateTime.dayOfMonth).apply {
            set(Calendar.HOUR_OF_DAY, dateTime.hour)
            set(Calendar.MINUTE, dateTime.minute)
            set(Calendar.SECOND, dateTime.second)
        }.time

    /** The day as a Date to format with SimpleDateFormat. */
    @JvmStatic
    fun toLocalDate(date: LocalDate): Date = startOfDayDate(date)

    private fun calendar(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day, 0, 0, 0)
    }
}
