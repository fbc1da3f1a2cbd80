package app.date

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.format.char
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import kotlinx.datetime.until

private val shortMonthNames = listOf(
    "янв",
    "фев",
    "мар",
    "апр",
    "май",
    "июн",
    "июл",
    "авг",
    "сен",
    "окт",
    "ноя",
    "дек",
)

/**
 * Throws IllegalArgumentException when the day does not exist in the target month, for example day
 * 31 with month = FEBRUARY.
 */
fun LocalDate.copyDate(
    year: Int = this.year,
    month: Month = this.month,
    day: Int = this.dayOfMonth
): LocalDate = LocalDate(year, month, day)

/**
 * Возвращает количество дней в месяце [month] года [year].
 */
fun daysInMonth(year: Int, month: Month): Int {
    // Counting days up to the first of the next month handles leap years: February of a leap year
    // gives 29.
    val firstDayOfMonth = LocalDate(year, month, 1)
    val firstDayOfNextMonth = firstDayOfMonth.plus(1, DateTimeUnit.MONTH)
    return firstDayOfMonth.until(firstDayOfNextMonth, DateTimeUnit.DAY)
}

/**
 * Совпадают ли месяц и день месяца у этой даты и [other] (год не учитывается).
 */
fun LocalDate.isSameDayInYear(other: LocalDate) =
    other.month == this.month && other.dayOfMonth == this.dayOfMonth

fun currentMillis(): Long = Clock.System.now().toEpochMilliseconds()

/**
 * Kept visible to public inline functions, which may read this list.
 */
@PublishedApi
internal val monthNamesGenitive = listOf(
    "января",
    "февраля",
    "марта",
    "апреля",
    "мая",
    "июня",
    "июля",
    "августа",
    "сентября",
    "октября",
    "ноября",
    "декабря",
)

/**
 * Matches a trailing "+HH:MM" or "-HH:MM" only. A "Z" suffix does not match, so "+03:00" is
 * appended after it and parsing returns null.
 */
private val offsetRegex = Regex("([+-])(\\d{2}):(\\d{2})\$")


/**
 * Lower bounds shared by callers, all at midnight with zero offset.
 */
val minDate = LocalDate.parse("1900-01-01")
val minDateTime = LocalDateTime.parse("1900-01-01T00:00:00")
val minInstant = Instant.parse("1900-01-01T00:00:00+00:00")

/**
 * Always rendered at offset zero. Any '+' in the result becomes '_'.
 */
@OptIn(FormatStringsInDatetimeFormats::class)
fun Instant.formatIsoDateTime() =
    format(DateTimeComponents.Format { byUnicodePattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ") }, UtcOffset.ZERO)
        .replace("+", "_")


/**
 * Преобразует строку в [LocalDate] с использованием указанного паттерна.
 * @param pattern Паттерн формата (по умолчанию — ISO `yyyy-MM-dd`)
 * @return [LocalDate] если парсинг успешен, иначе `null`
 */
@OptIn(FormatStringsInDatetimeFormats::class)
fun String.toDate(pattern: String? = null): LocalDate? = try {
    // A null or empty pattern falls back to ISO yyyy-MM-dd.
    val formatter = pattern?.takeIf(String::isNotEmpty)
        ?.let { LocalDate.Format { byUnicodePattern(it) } }
        ?: LocalDate.Formats.ISO
    LocalDate.parse(this, formatter)
} catch (e: IllegalArgumentException) {
    null
}

/**
 * Парсит строку в [LocalDateTime]: строка с пробелом разбирается как «дата время»,
 * иначе — в ISO-формате.
 *
 * @return [LocalDateTime] или null при ошибке парсинга
 */
fun String.toDateTime(): LocalDateTime? = try {
    // Any space in the string selects the "date time" form. Without a space, the ISO 'T' form is
    // used.
    val formatter = if (contains(' ')) {
        LocalDateTime.Format {
            date(LocalDate.Formats.ISO)
            char(' ')
            time(LocalTime.Formats.ISO)
        }
    } else {
        LocalDateTime.Formats.ISO
    }
    LocalDateTime.parse(this, formatter)
} catch (e: IllegalArgumentException) {
    null
}


/**
 * Парсит строку с датой-временем и преобразует её в [LocalDateTime] со смещением,
 * указанным в строке; если смещения нет, используется "+03:00" (Москва).
 *
 * @return [LocalDateTime] или null при ошибке парсинга
 */
fun String.toDateTimeWithOffset(): LocalDateTime? {
    return try {
        // Instant.parse needs an explicit offset, so one is appended when the string has none.
        val existingOffsetValue = offsetRegex.find(this)?.value
        val dateString = if (existingOffsetValue != null) {
            this
        } else {
            this + "+03:00"
        }
        val time = Instant.parse(dateString)
        val offset = existingOffsetValue.takeIf { it != null } ?: "+03:00"
        // The result is the wall-clock time at the offset found or defaulted, not in the system
        // zone.
        time.toLocalDateTime(TimeZone.of(offset))
    } catch (e: IllegalArgumentException) {
        null
    }
}


/**
 * Возвращает миллисекунды эпохи для начала указанного дня
 * в системной временной зоне.
 */
fun LocalDate.toEpochMillis(): Long = atStartOfDayIn(TimeZone.currentSystemDefault())
    .toEpochMilliseconds()

/**
 * Форматирует первый день месяца этой даты в формате `yyyy-MM-dd`.
 */
fun LocalDate.formatIso(): String {
    // The day is forced to 1, so every date in a month gives the same string.
    return copyDate(day = 1).formatWithPattern("yyyy-MM-dd")
}

/**
 * Возвращает представление [LocalDate] в заданном формате [unicodePattern].
 */
@OptIn(FormatStringsInDatetimeFormats::class)
fun LocalDate.formatWithPattern(unicodePattern: String): String =
    format(LocalDate.Format { byUnicodePattern(unicodePattern) })

/**
 * Возвращает представление [LocalDate] в формате `dd.MM.yyyy`.
 */
fun LocalDate.formatDotted(): String {
    return formatWithPattern("dd.MM.yyyy")
}


/**
 * Возвращает строку вида `d MMMM`, например: `5 мая` (день + название месяца).
 */
fun LocalDate.formatDayMonth(): String {
    // Номер месяца (1-12) в индекс списка (0-11)
    return "$dayOfMonth ${monthNamesGenitive[monthNumber - 1]}"
}

/**
 * Возвращает сегодняшнюю дату в системном часовом поясе.
 */
fun today(): LocalDate {

    // Uses the system zone, so the result can differ between devices at the same instant.
    return Clock.System.todayIn(TimeZone.currentSystemDefault())
}

/**
 * Возвращает завтрашнюю дату (today + 1 день).
 */
fun tomorrow() = today().plus(DatePeriod(days = 1))


/**
 * Returns 1..7 with Monday = 1, for example 7 when the month starts on a Sunday.
 */
fun firstWeekdayOfMonth(year: Int, month: Month): Int {
    // Создаем начало месяца (первый день)
    return LocalDate(
        year = year,
        month = month,
        dayOfMonth = 1
    ).dayOfWeek.isoDayNumber // 1=понедельник ... 7=воскресенье
}
